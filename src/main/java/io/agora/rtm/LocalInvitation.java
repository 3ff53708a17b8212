/*
 * Outgoing call invitation on the caller side: callee, reply and state are read-only, while the
 * channel id and content can be set.
 */
package io.agora.rtm;

public interface LocalInvitation {
    String getCalleeId();

    String getChannelId();

    String getContent();

    String getResponse();

    int getState();

    void setChannelId(String channelId);

    void setContent(String content);
}
