/*
 * Wraps a native outgoing call invitation so callers can read and set its callee, channel and
 * content through the LocalInvitation interface. Channel and content are kept in Java fields and
 * also pushed to the native object, while response and state are read live from it. Every native
 * call is skipped when the native handle is null, and that case is logged. The native invitation
 * is released when the wrapper is finalized.
 */
package io.agora.rtm.internal;

import io.agora.common.Logging;
import io.agora.common.annotation.NonNull;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.jni.ILocalCallInvitation;
import io.agora.rtm.jni.IRtmCallManager;

public class LocalInvitationWrapper implements LocalInvitation {
    public static final String TAG = "LocalInvitationWrapper";
    public ILocalCallInvitation invitationNative;
    public String calleeId;
    public String content = "";
    public String channelId = "";

    public LocalInvitationWrapper(ILocalCallInvitation invitationNative, String calleeId) {
        this.invitationNative = invitationNative;
        this.calleeId = calleeId;
    }

    /**
     * Returns null instead of a wrapper when the manager yields no native invitation, so callers
     * must check the result; RtmCallManagerImpl does so before caching.
     */
    public static LocalInvitationWrapper create(@NonNull IRtmCallManager nativeManager, String calleeId) {
        ILocalCallInvitation nativeInvite = nativeManager.createLocalCallInvitation(calleeId);
        return nativeInvite == null ? null : new LocalInvitationWrapper(nativeInvite, calleeId);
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
    public String getCalleeId() {
        return calleeId;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getResponse() {
        return isNativeNull() ? "" : invitationNative.getResponse();
    }

    @Override
    public int getState() {
        // A missing native object reports state 0; otherwise the numeric value of the native state
        // enum is returned.
        return  isNativeNull() ? 0 : invitationNative.getState().swigValue();
    }

    @Override
    public void setChannelId(String channelId) {
        // The field is set before the null check, so getChannelId returns the new value even when
        // it never reached the native object; setContent below works the same way.
        this.channelId = channelId;
        if (isNativeNull()) {
            return;
        }
        invitationNative.setChannelId(channelId);
    }

    @Override
    public void setContent(String content) {
        this.content = content;
        if (isNativeNull()) {
            return;
        }
        invitationNative.setContent(content);
    }

    @Override
    public String toString() {
        return "localInvitation {callee: "
                + getCalleeId()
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
