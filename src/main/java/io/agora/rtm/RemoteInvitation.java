/*
 * Incoming call invitation on the callee side; only the response text can be set.
 */
package io.agora.rtm;

public interface RemoteInvitation {
    String getCallerId();

    String getChannelId();

    String getContent();

    String getResponse();

    int getState();

    void setResponse(String response);
}
