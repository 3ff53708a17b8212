/*
 * Plain value holder for a channel member. The IChannelMember constructor reads both ids over JNI
 * once and keeps them as Java strings, so later getter calls never touch the native pointer again.
 */
package io.agora.rtm.internal;

import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.jni.IChannelMember;

public class RtmChannelMemberImpl implements RtmChannelMember {
    public String mUserId;
    public String mChannelId;

    public RtmChannelMemberImpl(IChannelMember member) {
        this(member.getUserId(), member.getChannelId());
    }

    public RtmChannelMemberImpl(String userId, String channelId) {
        mUserId = userId;
        mChannelId = channelId;
    }

    @Override
    public String getUserId() {
        return mUserId;
    }

    @Override
    public String getChannelId() {
        return mChannelId;
    }
}
