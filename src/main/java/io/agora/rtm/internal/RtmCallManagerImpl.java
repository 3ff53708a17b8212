/*
 * Bridges the RTM call-invitation API to a native call manager. Outgoing and incoming invitations
 * are wrapped, and the send, cancel, refuse and accept actions are forwarded to native under one
 * lock; native return codes become onSuccess or onFailure on the caller's ResultCallback. attach
 * must run before any action: until then, or after detach, actions report NOT_STARTED and
 * createLocalInvitation returns null. Native events arrive on the inner handler, which maps each
 * native invitation to its wrapper through two key-indexed caches and forwards it to the listener
 * currently set; final events remove the cache entry, while receipt events only add or read it.
 */
package io.agora.rtm.internal;

import io.agora.common.Logging;
import io.agora.common.LruCache;
import io.agora.common.annotation.NonNull;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.jni.AgoraRtmServiceJNI;
import io.agora.rtm.jni.ILocalCallInvitation;
import io.agora.rtm.jni.INVITATION_API_CALL_ERR_CODE;
import io.agora.rtm.jni.IRemoteCallInvitation;
import io.agora.rtm.jni.IRtmCallEventHandler;
import io.agora.rtm.jni.IRtmCallManager;
import io.agora.rtm.jni.LOCAL_INVITATION_ERR_CODE;
import io.agora.rtm.jni.REMOTE_INVITATION_ERR_CODE;

import java.util.concurrent.atomic.AtomicReference;

public class RtmCallManagerImpl extends RtmCallManager {
    /**
     * Null before attach and after detach; every action checks it under the lock before calling
     * native.
     */
    public IRtmCallManager callManagerNative;
    public RtmClientImpl rtmClient;
    /**
     * Held atomically so setEventListener needs no lock; each native event reads it once, after
     * the cache lock has been released.
     */
    public AtomicReference<RtmCallEventListener> eventListenerAtomic = new AtomicReference<>();
    public CallEventHandlerNative callEventListenerNative;
    public static final String TAG = "RtmCallManagerImpl";
    /**
     * Zero-length array used only as a monitor. It guards the native manager, the client, the
     * handler and both caches, so attach and detach cannot interleave with a native call or a
     * cache update.
     */
    public final byte[] lock = new byte[0];
    public boolean isNativeAttached = false;
    /**
     * Maps the native invitation key to its wrapper, so native events hand the app the same object
     * it created. Capacity 50 is passed to the cache. Holding the wrapper here also keeps it from
     * being finalized, which would release its native invitation while the invitation is pending.
     */
    public LruCache<Long, LocalInvitationWrapper> localInvitationLruCache = new LruCache<>(50);
    /**
     * Filled by onRemoteInvitationReceived and emptied by the accepted, refused, canceled and
     * failure events.
     */
    public LruCache<Long, RemoteInvitationWrapper> remoteInvitationLruCache = new LruCache<>(50);

    @Override
    public void setEventListener(RtmCallEventListener listener) {
        eventListenerAtomic.set(listener);
    }

    @Override
    public void sendLocalInvitation(LocalInvitation localInvitation, ResultCallback<Void> resultCallback) {
        Logging.i(TAG, "send invite");
        INVITATION_API_CALL_ERR_CODE ret;
        // The cast target carries the native handle. Any other LocalInvitation implementation, or
        // null, becomes INVALID_ARGUMENT without touching native.
        if (!(localInvitation instanceof LocalInvitationWrapper)) {
            Logging.e(TAG, "[send] invalid invitation: " + localInvitation);
            ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_INVALID_ARGUMENT;
        } else {
            LocalInvitationWrapper invitation = (LocalInvitationWrapper) localInvitation;
            synchronized (lock) {
                // Readiness is checked inside the lock, so detach cannot null callManagerNative
                // between this check and the native call.
                if (nativeNotInitialized()) {
                    ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_NOT_STARTED;
                } else {
                    int r = callManagerNative.sendLocalInvitation(invitation.invitationNative);
                    Logging.i(TAG, "send invite to " + invitation.getCalleeId() + " ret: " + r);
                    // A native code with no matching enum constant becomes INVALID_ARGUMENT rather
                    // than an exception; see valueToApiCallErrEnumSafe.
                    ret = valueToApiCallErrEnumSafe(r);
                }
            }
        }

        // The callback runs after the lock is released, so slow callback code does not hold up
        // native events or other actions waiting on the lock.
        handleApiCallResult(ret, resultCallback);
    }

    @Override
    public void cancelLocalInvitation(LocalInvitation localInvitation, ResultCallback<Void> resultCallback) {
        Logging.i(TAG, "cancel invitation");
        INVITATION_API_CALL_ERR_CODE ret;
        if (!(localInvitation instanceof LocalInvitationWrapper)) {
            Logging.e(TAG, "invalid invitation: " + localInvitation);
            ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_INVALID_ARGUMENT;
        } else {
            synchronized (lock) {
                LocalInvitationWrapper invitation = (LocalInvitationWrapper) localInvitation;
                if (nativeNotInitialized()) {
                    ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_NOT_STARTED;
                } else {
                    // Same flow as sending: type check, then readiness check and native call under
                    // the lock, then the callback afterwards.
                    int r = callManagerNative.cancelLocalInvitation(invitation.invitationNative);
                    Logging.i(TAG, "cancel invite to " + invitation.getCalleeId() + " ret: " + r);
                    ret = valueToApiCallErrEnumSafe(r);
                }
            }
        }

        handleApiCallResult(ret, resultCallback);
    }

    @Override
    public void refuseRemoteInvitation(RemoteInvitation remoteInvitation, ResultCallback<Void> resultCallback) {
        Logging.i(TAG, "refuse invitation");
        INVITATION_API_CALL_ERR_CODE ret;
        if (!(remoteInvitation instanceof RemoteInvitationWrapper)) {
            Logging.e(TAG, "refuse invalid invitation: " + remoteInvitation);
            ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_INVALID_ARGUMENT;
        } else {
            synchronized (lock) {
                RemoteInvitationWrapper invitation = (RemoteInvitationWrapper) remoteInvitation;
                if (nativeNotInitialized()) {
                    ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_NOT_STARTED;
                } else {
                    int r = callManagerNative.refuseRemoteInvitation(invitation.invitationNative);
                    // getCallerId may call into the native invitation to fill in the caller id if
                    // it has not been read yet.
                    Logging.i(TAG, "refuse invite from " + invitation.getCallerId() + " ret: " + r);
                    ret = valueToApiCallErrEnumSafe(r);
                }
            }
        }

        handleApiCallResult(ret, resultCallback);
    }

    @Override
    public void acceptRemoteInvitation(RemoteInvitation remoteInvitation, ResultCallback<Void> resultCallback) {
        Logging.i(TAG, "accept invitation");
        INVITATION_API_CALL_ERR_CODE ret;
        if (!(remoteInvitation instanceof RemoteInvitationWrapper)) {
            Logging.e(TAG, "invalid invitation: " + remoteInvitation);
            ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_INVALID_ARGUMENT;
        } else {
            synchronized (lock) {
                RemoteInvitationWrapper invitation = (RemoteInvitationWrapper) remoteInvitation;
                if (nativeNotInitialized()) {
                    ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_NOT_STARTED;
                } else {
                    int r = callManagerNative.acceptRemoteInvitation(invitation.invitationNative);
                    Logging.i(TAG, "accept invite from " + invitation.getCallerId() + " ret: " + r);
                    ret = valueToApiCallErrEnumSafe(r);
                }
            }
        }

        handleApiCallResult(ret, resultCallback);
    }

    @Override
    public LocalInvitation createLocalInvitation(String calleeId) {
        Logging.i(TAG, "create call invitation, callee: " + calleeId);
        synchronized (lock) {
            // Returns null before attach or after detach, just as when native creation fails; only
            // the log tells the two cases apart.
            if (nativeNotInitialized()) {
                return null;
            }

            LocalInvitationWrapper wrapper = LocalInvitationWrapper.create(callManagerNative, calleeId);
            if (wrapper == null) {
                Logging.e(TAG, "failed to create invitation");
            } else {
                // The key is derived from the native handle by the same function the event handler
                // uses, so later events for this invitation find this wrapper.
                localInvitationLruCache.put(AgoraRtmServiceJNI.getLocalInvitationKey(wrapper.invitationNative), wrapper);
            }
            return wrapper;
        }
    }

    private boolean nativeNotInitialized() {
        // Ready only when the manager handle, the client and the client's native service are all
        // non-null. Callers hold the lock.
        if (callManagerNative == null || rtmClient == null || rtmClient.mRtmServiceNative == null) {
            Logging.w(TAG, "rtm native not ready");
            return true;
        }

        return false;
    }

    /**
     * client and client.mRtmServiceNative must be non-null. The handler is created first because
     * the native manager is obtained with it. The method returns whether native produced a
     * manager. isNativeAttached becomes true whatever the result, but actions still report
     * NOT_STARTED while callManagerNative is null.
     */
    public boolean attach(RtmClientImpl client) {
        synchronized (lock) {
            rtmClient = client;
            callEventListenerNative = new CallEventHandlerNative();
            callManagerNative = client.mRtmServiceNative.getRtmCallManager(callEventListenerNative);
            isNativeAttached = true;
            return callManagerNative != null;
        }
    }

    /**
     * The manager is released before the handler it was obtained with is deleted. Null checks make
     * a repeated call only clear the fields again. The cached wrappers are left in place.
     */
    public void detach() {
        synchronized (lock) {
            if (callManagerNative != null) {
                callManagerNative.release();
                callManagerNative = null;
            }

            if (callEventListenerNative != null) {
                callEventListenerNative.delete();
                callEventListenerNative = null;
            }

            rtmClient = null;
            isNativeAttached = false;
        }
    }

    @NonNull
    public static INVITATION_API_CALL_ERR_CODE valueToApiCallErrEnumSafe(int code) {
        INVITATION_API_CALL_ERR_CODE api_err;
        try {
            api_err = INVITATION_API_CALL_ERR_CODE.swigToEnum(code);
        } catch (IllegalArgumentException e) {
            Logging.e("RTM_EXCEPTION", e.getMessage());
            api_err = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_INVALID_ARGUMENT;
        }
        return api_err;
    }

    /**
     * A null callback means the caller ignores the result. OK calls onSuccess(null), since the
     * result type is Void; any other code calls onFailure with the enum's numeric value and its
     * name as the message.
     */
    public static void handleApiCallResult(@NonNull INVITATION_API_CALL_ERR_CODE code, ResultCallback<Void> resultCallback) {
        if (resultCallback == null) {
            return;
        }

        if (code == INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_OK) {
            resultCallback.onSuccess(null);
        } else {
            resultCallback.onFailure(new ErrorInfo(code.swigValue(), code.toString()));
        }
    }

    /**
     * Native event sink. Its private constructor means only attach creates it, bound to this
     * manager's caches and listener. Each handler looks up the wrapper under the lock, then calls
     * the listener outside it. If either the wrapper or the listener is missing, the event is
     * logged and dropped.
     */
    public class CallEventHandlerNative extends IRtmCallEventHandler {
        private CallEventHandlerNative() {}

        @Override
        public void onLocalInvitationCanceled(ILocalCallInvitation nativeInvitation) {
            Logging.i(TAG, "local invite canceled");
            LocalInvitationWrapper invitation;
            synchronized (lock) {
                // remove rather than get: cancellation ends this invitation, so the entry and the
                // cache's reference to the wrapper are dropped here.
                invitation = localInvitationLruCache.remove(AgoraRtmServiceJNI.getLocalInvitationKey(nativeInvitation));
            }

            // Read after the lock is released, so the listener may call back into this manager,
            // for example to create a new invitation, without contending with this handler.
            RtmCallEventListener listener = eventListenerAtomic.get();
            if (invitation == null || listener == null) {
                Logging.e(TAG, "canceled but callback target lost!");
            } else {
                listener.onLocalInvitationCanceled(invitation);
            }
        }

        @Override
        public void onLocalInvitationAccepted(ILocalCallInvitation nativeInvitation, String response) {
            Logging.i(TAG, "local invite accepted, response: " + response);
            LocalInvitationWrapper invitation;
            synchronized (lock) {
                invitation = localInvitationLruCache.remove(AgoraRtmServiceJNI.getLocalInvitationKey(nativeInvitation));
            }

            RtmCallEventListener listener = eventListenerAtomic.get();
            if (invitation == null || listener == null) {
                Logging.e(TAG, "accepted but callback target lost!");
            } else {
                listener.onLocalInvitationAccepted(invitation, response);
            }
        }

        @Override
        public void onLocalInvitationRefused(ILocalCallInvitation nativeInvitation, String response) {
            Logging.i(TAG, "local invite refused, response: " + response);
            LocalInvitationWrapper invitation;
            synchronized (lock) {
                invitation = localInvitationLruCache.remove(AgoraRtmServiceJNI.getLocalInvitationKey(nativeInvitation));
            }

            RtmCallEventListener listener = eventListenerAtomic.get();
            if (invitation == null || listener == null) {
                Logging.e(TAG, "refused but callback target lost!");
            } else {
                listener.onLocalInvitationRefused(invitation, response);
            }
        }

        @Override
        public void onLocalInvitationFailure(ILocalCallInvitation nativeInvitation, LOCAL_INVITATION_ERR_CODE errCode) {
            Logging.i(TAG, "local invite failure: " + errCode);
            LocalInvitationWrapper invitation;
            synchronized (lock) {
                invitation = localInvitationLruCache.remove(AgoraRtmServiceJNI.getLocalInvitationKey(nativeInvitation));
            }

            RtmCallEventListener listener = eventListenerAtomic.get();
            if (invitation == null || listener == null) {
                Logging.e(TAG, "failure but callback target lost!");
            } else {
                // The listener receives the native error enum's numeric value, not the enum
                // itself.
                listener.onLocalInvitationFailure(invitation, errCode.swigValue());
            }
        }

        @Override
        public void onLocalInvitationReceivedByPeer(ILocalCallInvitation nativeInvitation) {
            Logging.i(TAG, "local invite received by peer");
            LocalInvitationWrapper invitation;
            synchronized (lock) {
                // The invitation stays cached: a final state event still follows.
                invitation = localInvitationLruCache.get(AgoraRtmServiceJNI.getLocalInvitationKey(nativeInvitation));
            }

            RtmCallEventListener listener = eventListenerAtomic.get();
            if (invitation == null || listener == null) {
                Logging.e(TAG, "received by peer but callback target lost!");
            } else {
                listener.onLocalInvitationReceivedByPeer(invitation);
            }
        }

        @Override
        public void onRemoteInvitationAccepted(IRemoteCallInvitation nativeInvitation) {
            Logging.i(TAG, "remote invite accepted");
            RemoteInvitationWrapper invitation;
            synchronized (lock) {
                // Acceptance ends the tracking of this remote invitation, so its entry is removed.
                // Refused, canceled and failure below do the same.
                invitation = remoteInvitationLruCache.remove(AgoraRtmServiceJNI.getRemoteInvitationKey(nativeInvitation));
            }

            RtmCallEventListener listener = eventListenerAtomic.get();
            if (invitation == null || listener == null) {
                Logging.e(TAG, "remote accepted but callback target lost!");
            } else {
                listener.onRemoteInvitationAccepted(invitation);
            }
        }

        @Override
        public void onRemoteInvitationRefused(IRemoteCallInvitation nativeInvitation) {
            Logging.i(TAG, "remote invite refused");
            RemoteInvitationWrapper invitation;
            synchronized (lock) {
                invitation = remoteInvitationLruCache.remove(AgoraRtmServiceJNI.getRemoteInvitationKey(nativeInvitation));
            }

            RtmCallEventListener listener = eventListenerAtomic.get();
            if (invitation == null || listener == null) {
                Logging.e(TAG, "remote refused but callback target lost!");
            } else {
                listener.onRemoteInvitationRefused(invitation);
            }
        }

        @Override
        public void onRemoteInvitationCanceled(IRemoteCallInvitation nativeInvitation) {
            Logging.i(TAG, "remote invitation canceled");
            RemoteInvitationWrapper invitation;
            synchronized (lock) {
                invitation = remoteInvitationLruCache.remove(AgoraRtmServiceJNI.getRemoteInvitationKey(nativeInvitation));
            }

            RtmCallEventListener listener = eventListenerAtomic.get();
            if (invitation == null || listener == null) {
                Logging.e(TAG, "remote canceled but callback target lost!");
            } else {
                listener.onRemoteInvitationCanceled(invitation);
            }
        }

        @Override
        public void onRemoteInvitationFailure(IRemoteCallInvitation nativeInvitation, REMOTE_INVITATION_ERR_CODE errCode) {
            Logging.i(TAG, "remote invite failure: " + errCode);
            RemoteInvitationWrapper invitation;
            synchronized (lock) {
                invitation = remoteInvitationLruCache.remove(AgoraRtmServiceJNI.getRemoteInvitationKey(nativeInvitation));
            }

            RtmCallEventListener listener = eventListenerAtomic.get();
            if (invitation == null || listener == null) {
                Logging.e(TAG, "remote failure but callback target lost!");
            } else {
                // As for local failures, only the numeric value of the native error enum reaches
                // the listener.
                listener.onRemoteInvitationFailure(invitation, errCode.swigValue());
            }
        }

        @Override
        public void onRemoteInvitationReceived(IRemoteCallInvitation nativeInvitation) {
            Logging.i(TAG, "remote invite received, caller: " + nativeInvitation.getCallerId());
            // A new wrapper is made for each received native invitation and cached by its key
            // before the listener is told, so later accept, refuse, cancel or failure events
            // resolve to this same object.
            RemoteInvitationWrapper invitation = new RemoteInvitationWrapper(nativeInvitation);
            synchronized (lock) {
                remoteInvitationLruCache.put(AgoraRtmServiceJNI.getRemoteInvitationKey(nativeInvitation), invitation);
            }

            RtmCallEventListener listener = eventListenerAtomic.get();
            // Unlike the other events, the invitation is cached even when no listener is set, so
            // later final events can still match it.
            if (listener == null) {
                Logging.e(TAG, "remote received but callback target lost!");
            } else {
                listener.onRemoteInvitationReceived(invitation);
            }
        }
    }
}
