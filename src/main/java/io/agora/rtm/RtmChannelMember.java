/*
 * One user in one channel, identified by user id and channel id.
 */
package io.agora.rtm;

public interface RtmChannelMember {
    String getUserId();

    String getChannelId();
}
