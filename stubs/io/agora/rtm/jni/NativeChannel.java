// Stand-in for the native engine's channel object: joins its client's user to a channel of the
// cloud, and passes channel messages and member changes between the members.
package io.agora.rtm.jni;

import static io.agora.rtm.jni.AgoraRtmServiceJNI.lend;
import static io.agora.rtm.jni.AgoraRtmServiceJNI.proxies;
import static io.agora.rtm.jni.CHANNEL_MESSAGE_ERR_CODE.*;
import static io.agora.rtm.jni.GET_MEMBERS_ERR.*;
import static io.agora.rtm.jni.JOIN_CHANNEL_ERR.*;
import static io.agora.rtm.jni.LEAVE_CHANNEL_ERR.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

class NativeChannel {
    final NativeService mService;
    final String mChannelId;
    final long mHandler;
    /** The member's user id while joined, else null. */
    String mUserId;

    NativeChannel(NativeService service, String channelId, long handler) {
        mService = service;
        mChannelId = channelId;
        mHandler = handler;
    }

    RtmCloud.Channel channel() {
        return mService.mCloud.channel(mChannelId);
    }

    int join() {
        JOIN_CHANNEL_ERR err = mService.mUserId == null ? JOIN_CHANNEL_ERR_NOT_LOGGED_IN
                : mUserId != null ? JOIN_CHANNEL_ERR_ALREADY_JOINED : JOIN_CHANNEL_ERR_OK;
        if (err == JOIN_CHANNEL_ERR_OK) {
            mUserId = mService.mUserId;
            channel().mMembers.put(mUserId, this);
            event("onJoinSuccess", IChannelEventHandler::onJoinSuccess);
            membersChanged("onMemberJoined", IChannelEventHandler::onMemberJoined);
        }
        return mService.result("join " + mChannelId, err.swigValue());
    }

    int leave() {
        LEAVE_CHANNEL_ERR err = mUserId == null ? LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL : LEAVE_CHANNEL_ERR_OK;
        if (err == LEAVE_CHANNEL_ERR_OK) {
            removeMember();
            event("onLeave", h -> h.onLeave(LEAVE_CHANNEL_ERR_OK));
        }
        return mService.result("leave " + mChannelId, err.swigValue());
    }

    void removeMember() {
        if (mUserId != null) {
            channel().mMembers.remove(mUserId);
            membersChanged("onMemberLeft", IChannelEventHandler::onMemberLeft);
            mUserId = null;
        }
    }

    /** Tells the other members that this one joined or left, then every member the new count. */
    void membersChanged(String name, BiConsumer<IChannelEventHandler, IChannelMember> change) {
        RtmCloud.Member member = new RtmCloud.Member(mUserId, mChannelId);
        int count = channel().mMembers.size();
        for (NativeChannel other : channel().mMembers.values()) {
            if (other != this) {
                other.event(name, h -> lend(List.of(member), p -> change.accept(h, new IChannelMember(p[0], false))));
            }
        }
        for (NativeChannel other : channel().mMembers.values()) {
            other.event("onMemberCountUpdated", h -> h.onMemberCountUpdated(count));
        }
    }

    int getMembers() {
        GET_MEMBERS_ERR err = mUserId == null ? GET_MEMBERS_ERR_NOT_IN_CHANNEL : GET_MEMBERS_ERR_OK;
        if (err == GET_MEMBERS_ERR_OK) {
            List<RtmCloud.Member> members = new ArrayList<>();
            for (String userId : channel().mMembers.keySet()) {
                members.add(new RtmCloud.Member(userId, mChannelId));
            }
            event("onGetMembers", h -> lend(members, p -> h.onGetMembers(
                    Arrays.asList(proxies(p, IChannelMember[]::new, IChannelMember::new)), GET_MEMBERS_ERR_OK)));
        }
        return mService.result("getMembers " + mChannelId, err.swigValue());
    }

    int sendMessage(RtmCloud.Message message) {
        CHANNEL_MESSAGE_ERR_CODE err = mUserId == null ? CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL : CHANNEL_MESSAGE_ERR_OK;
        if (err == CHANNEL_MESSAGE_ERR_OK) {
            RtmCloud.Message copy = message.copy(mUserId);
            for (NativeChannel other : channel().mMembers.values()) {
                if (other != this) {
                    other.event("onMessageReceived", h -> lend(List.of(copy),
                            p -> h.onMessageReceived(copy.mSenderId, new IMessage(p[0], false))));
                }
            }
            event("onSendMessageResult", h -> h.onSendMessageResult(copy.mId, CHANNEL_MESSAGE_ERR_OK));
        }
        return mService.result("sendMessage to channel " + mChannelId, err.swigValue());
    }

    void attributesUpdated(List<RtmCloud.Attribute> attributes) {
        event("onAttributesUpdated", h -> lend(attributes, p -> h.onAttributesUpdated(
                Arrays.asList(proxies(p, IRtmChannelAttribute[]::new, IRtmChannelAttribute::new)))));
    }

    void release(long handle) {
        removeMember();
        mService.mChannels.remove(this);
        mService.result("release channel " + mChannelId, 0);
        AgoraRtmServiceJNI.deleteObject(handle);
    }

    void event(String name, Consumer<IChannelEventHandler> call) {
        mService.log(NativeService.LOG_INFO, "event " + name);
        AgoraRtmServiceJNI.post(mHandler, IChannelEventHandler.class, call);
    }
}
