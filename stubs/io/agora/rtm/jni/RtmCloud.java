// Stand-in for the messaging cloud behind the native engine: the state that all clients of one
// appId share in this process (who is logged in, offline messages, channels with their members
// and attributes), and the server's side of token expiry.
package io.agora.rtm.jni;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RtmCloud {
    /** The stand-in's one lock: every call that reads or changes native state holds it. */
    static final Object LOCK = new Object();
    static final Map<String, RtmCloud> sClouds = new HashMap<>();

    final Map<String, NativeService> mOnline = new HashMap<>();
    final Map<String, List<Message>> mOfflineMessages = new HashMap<>();
    final Map<String, Channel> mChannels = new HashMap<>();

    static RtmCloud of(String appId) {
        return sClouds.computeIfAbsent(appId, id -> new RtmCloud());
    }

    Channel channel(String channelId) {
        return mChannels.computeIfAbsent(channelId, id -> new Channel());
    }

    /**
     * Plays the token server: the token of userId under appId expires, and that user's client is
     * told. Returns false when the user is not logged in.
     */
    public static boolean expireToken(String appId, String userId) {
        synchronized (LOCK) {
            RtmCloud cloud = sClouds.get(appId);
            NativeService service = cloud == null ? null : cloud.mOnline.get(userId);
            if (service == null) {
                return false;
            }
            service.event("onTokenExpired", IRtmServiceEventHandler::onTokenExpired);
            return true;
        }
    }

    static class Channel {
        final Map<String, NativeChannel> mMembers = new LinkedHashMap<>();
        final LinkedHashMap<String, Attribute> mAttributes = new LinkedHashMap<>();
    }

    static class Message {
        long mId;
        int mType;
        String mText;
        byte[] mRaw;
        long mServerReceivedTs;
        boolean mOffline;
        String mSenderId;

        Message(long id, int type, String text, byte[] raw) {
            mId = id;
            mType = type;
            mText = text;
            mRaw = raw;
        }

        Message copy(String senderId) {
            Message copy = new Message(mId, mType, mText, mRaw == null ? null : mRaw.clone());
            copy.mServerReceivedTs = System.currentTimeMillis();
            copy.mSenderId = senderId;
            return copy;
        }
    }

    static class Attribute {
        String mKey;
        String mValue;
        String mUserId;
        long mUpdateTs;

        Attribute(String key, String value, String userId, long updateTs) {
            mKey = key;
            mValue = value;
            mUserId = userId;
            mUpdateTs = updateTs;
        }
    }

    static class Member {
        final String mUserId;
        final String mChannelId;

        Member(String userId, String channelId) {
            mUserId = userId;
            mChannelId = channelId;
        }
    }

    static class MemberCount {
        final String mChannelId;
        final int mCount;

        MemberCount(String channelId, int count) {
            mChannelId = channelId;
            mCount = count;
        }
    }

    static class PeerStatus {
        final String mPeerId;
        final PEER_ONLINE_STATE mState;

        PeerStatus(String peerId, PEER_ONLINE_STATE state) {
            mPeerId = peerId;
            mState = state;
        }
    }

    /** Native options of a peer or channel message, or of a channel attribute call. */
    static class Options {
        boolean mOfflineMessaging;
        boolean mHistoricalMessaging;
        boolean mNotifyChannelMembers;
    }

    static List<Attribute> select(Map<String, Attribute> attributes, String[] keys) {
        List<Attribute> selected = new ArrayList<>();
        for (Attribute attribute : attributes.values()) {
            if (keys == null || Arrays.asList(keys).contains(attribute.mKey)) {
                selected.add(attribute);
            }
        }
        return selected;
    }
}
