/*
 * Wraps a native incoming call invitation for the RemoteInvitation interface. Caller, channel,
 * content and state are read from the native object, while the local reply is stored in a field
 * and also on the native side. A null native handle is logged and turns reads into empty strings
 * or state 0. The native invitation is released on finalization.
 */
package io.agora.rtm.internal;

import io.agora.common.Logging;
import io.agora.common.annotation.NonNull;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.jni.IRemoteCallInvitation;

public class RemoteInvitationWrapper implements RemoteInvitation {
    public static final String TAG = "RemoteInvitationWrapper";
    public IRemoteCallInvitation invitationNative;
    public String callerId = "";
    public String response = "";

    public RemoteInvitationWrapper(@NonNull IRemoteCallInvitation invitationNative) {
        this.invitationNative = invitationNative;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (isNativeNull()) {
            return;
        }
        invitationNative.release();
    }

    @Override
    public String getCallerId() {
        // The caller id is cached after the first non-empty read; an empty result leaves the field
        // empty, so the next call asks the native object again.
        if (callerId == null || callerId.isEmpty()) {
            callerId = isNativeNull() ? "" : invitationNative.getCallerId();
        }
        return callerId;
    }

    @Override
    public String getChannelId() {
        return isNativeNull() ? "" : invitationNative.getChannelId();
    }

    @Override
    public String getContent() {
        return isNativeNull() ? "" : invitationNative.getContent();
    }

    @Override
    public String getResponse() {
        return response;
    }

    @Override
    public int getState() {
        return  isNativeNull() ? 0 : invitationNative.getState().swigValue();
    }

    @Override
    public void setResponse(String response) {
        // The response is kept locally even if the native object is missing, so getResponse
        // returns the last value set here, not a value read from native.
        this.response = response;
        if (isNativeNull()) {
            return;
        }
        invitationNative.setResponse(response);
    }

    @Override
    public String toString() {
        return "remoteInvitation {callerId: "
                + getCallerId()
                + ", channelId: "
                + getChannelId()
                + "}";
    }

    private boolean isNativeNull() {
        if (invitationNative == null) {
            Logging.e(TAG, "native is null!");
            return true;
        }
        return false;
    }
}
