/*
 * Invitation entry point: createLocalInvitation builds an invitation for a callee id. Send,
 * cancel, accept and refuse report each call's own result through a ResultCallback<Void>. Events
 * that come later reach the listener given to setEventListener.
 */
package io.agora.rtm;

public abstract class RtmCallManager {
    public abstract void setEventListener(RtmCallEventListener listener);

    public abstract void sendLocalInvitation(LocalInvitation localInvitation, ResultCallback<Void> resultCallback);

    public abstract void cancelLocalInvitation(LocalInvitation localInvitation, ResultCallback<Void> resultCallback);

    public abstract void acceptRemoteInvitation(RemoteInvitation remoteInvitation, ResultCallback<Void> resultCallback);

    public abstract void refuseRemoteInvitation(RemoteInvitation remoteInvitation, ResultCallback<Void> resultCallback);

    public abstract LocalInvitation createLocalInvitation(String calleeId);
}
