// Stand-in for the native engine's call manager: sends call invitations between the users of one
// cloud and tells both ends of each step, each invitation's state following as it is told.
package io.agora.rtm.jni;

import static io.agora.rtm.jni.AgoraRtmServiceJNI.getObject;
import static io.agora.rtm.jni.INVITATION_API_CALL_ERR_CODE.*;
import static io.agora.rtm.jni.LOCAL_INVITATION_STATE.*;
import static io.agora.rtm.jni.REMOTE_INVITATION_STATE.*;

import java.util.function.BiConsumer;

class NativeCallManager {
    final NativeService mService;
    final long mHandler;

    NativeCallManager(NativeService service, long handler) {
        mService = service;
        mHandler = handler;
    }

    static class LocalCall {
        final NativeCallManager mManager;
        final String mCalleeId;
        String mChannelId = "";
        String mContent = "";
        String mResponse = "";
        volatile LOCAL_INVITATION_STATE mState = LOCAL_INVITATION_STATE_IDLE;
        long mHandle;
        RemoteCall mRemote;
        /** Set when the call is answered, canceled or fails; then no step may follow. */
        boolean mEnded;

        LocalCall(NativeCallManager manager, String calleeId) {
            mManager = manager;
            mCalleeId = calleeId;
        }
    }

    static class RemoteCall {
        final LocalCall mLocal;
        final NativeService mCaller;
        final String mCallerId;
        final String mChannelId;
        final String mContent;
        final NativeService mCallee;
        final long mHandler;
        String mResponse = "";
        volatile REMOTE_INVITATION_STATE mState = REMOTE_INVITATION_STATE_INVITATION_RECEIVED;
        long mHandle;

        RemoteCall(LocalCall local, NativeService callee) {
            mLocal = local;
            mCaller = local.mManager.mService;
            mCallerId = mCaller.mUserId;
            mChannelId = local.mChannelId;
            mContent = local.mContent;
            mCallee = callee;
            mHandler = callee.mCallManager == null ? 0 : callee.mCallManager.mHandler;
        }
    }

    long createLocalCallInvitation(String calleeId) {
        if (!NativeService.isValidId(calleeId)) {
            mService.result("createLocalCallInvitation " + calleeId, NativeService.ERR_INVALID_ARGUMENT);
            return 0;
        }
        LocalCall call = new LocalCall(this, calleeId);
        call.mHandle = AgoraRtmServiceJNI.newObject(call);
        mService.result("createLocalCallInvitation " + calleeId, 0);
        return call.mHandle;
    }

    /**
     * No timer is set in this stub, so an invitation that is never answered stays open here, while
     * the real service ends it with an expiry failure.
     */
    int send(LocalCall call) {
        INVITATION_API_CALL_ERR_CODE err = call == null ? INVITATION_API_CALL_ERR_INVALID_ARGUMENT
                : mService.mUserId == null ? INVITATION_API_CALL_ERR_NOT_STARTED
                : call.mState != LOCAL_INVITATION_STATE_IDLE ? INVITATION_API_CALL_ERR_ALREADY_SENT : INVITATION_API_CALL_ERR_OK;
        if (err == INVITATION_API_CALL_ERR_OK) {
            call.mState = LOCAL_INVITATION_STATE_SENT_TO_REMOTE;
            NativeService callee = mService.mCloud.mOnline.get(call.mCalleeId);
            if (callee == null) {
                call.mEnded = true;
                toCaller(call, LOCAL_INVITATION_STATE_FAILURE, "onLocalInvitationFailure",
                        (h, invitation) -> h.onLocalInvitationFailure(invitation, LOCAL_INVITATION_ERR_CODE.LOCAL_INVITATION_ERR_PEER_OFFLINE));
            } else {
                call.mRemote = new RemoteCall(call, callee);
                call.mRemote.mHandle = AgoraRtmServiceJNI.newObject(call.mRemote);
                toCallee(call.mRemote, REMOTE_INVITATION_STATE_INVITATION_RECEIVED, "onRemoteInvitationReceived",
                        IRtmCallEventHandler::onRemoteInvitationReceived);
                toCaller(call, LOCAL_INVITATION_STATE_RECEIVED_BY_REMOTE, "onLocalInvitationReceivedByPeer",
                        IRtmCallEventHandler::onLocalInvitationReceivedByPeer);
            }
        }
        return mService.result("sendLocalInvitation", err.swigValue());
    }

    int cancel(LocalCall call) {
        INVITATION_API_CALL_ERR_CODE err = call == null || call.mState == LOCAL_INVITATION_STATE_IDLE ? INVITATION_API_CALL_ERR_INVALID_ARGUMENT
                : mService.mUserId == null ? INVITATION_API_CALL_ERR_NOT_STARTED
                : call.mEnded ? INVITATION_API_CALL_ERR_ALREADY_END : INVITATION_API_CALL_ERR_OK;
        if (err == INVITATION_API_CALL_ERR_OK) {
            call.mEnded = true;
            toCaller(call, LOCAL_INVITATION_STATE_CANCELED, "onLocalInvitationCanceled", IRtmCallEventHandler::onLocalInvitationCanceled);
            if (call.mRemote != null) {
                toCallee(call.mRemote, REMOTE_INVITATION_STATE_CANCELED, "onRemoteInvitationCanceled",
                        IRtmCallEventHandler::onRemoteInvitationCanceled);
            }
        }
        return mService.result("cancelLocalInvitation", err.swigValue());
    }

    /** Accepts or refuses; a caller that has logged out since makes the answer fail. */
    int answer(RemoteCall remote, boolean accept) {
        INVITATION_API_CALL_ERR_CODE err = remote == null ? INVITATION_API_CALL_ERR_INVALID_ARGUMENT
                : mService.mUserId == null ? INVITATION_API_CALL_ERR_NOT_STARTED
                : remote.mLocal.mEnded ? INVITATION_API_CALL_ERR_ALREADY_END : INVITATION_API_CALL_ERR_OK;
        if (err == INVITATION_API_CALL_ERR_OK) {
            LocalCall local = remote.mLocal;
            local.mEnded = true;
            String response = remote.mResponse;
            if (mService.mCloud.mOnline.get(remote.mCallerId) != remote.mCaller) {
                toCallee(remote, REMOTE_INVITATION_STATE_FAILURE, "onRemoteInvitationFailure",
                        (h, invitation) -> h.onRemoteInvitationFailure(invitation, REMOTE_INVITATION_ERR_CODE.REMOTE_INVITATION_ERR_PEER_OFFLINE));
            } else if (accept) {
                local.mResponse = response;
                toCallee(remote, REMOTE_INVITATION_STATE_ACCEPTED, "onRemoteInvitationAccepted", IRtmCallEventHandler::onRemoteInvitationAccepted);
                toCaller(local, LOCAL_INVITATION_STATE_ACCEPTED_BY_REMOTE, "onLocalInvitationAccepted",
                        (h, invitation) -> h.onLocalInvitationAccepted(invitation, response));
            } else {
                local.mResponse = response;
                toCallee(remote, REMOTE_INVITATION_STATE_REFUSED, "onRemoteInvitationRefused", IRtmCallEventHandler::onRemoteInvitationRefused);
                toCaller(local, LOCAL_INVITATION_STATE_REFUSED_BY_REMOTE, "onLocalInvitationRefused",
                        (h, invitation) -> h.onLocalInvitationRefused(invitation, response));
            }
        }
        return mService.result(accept ? "acceptRemoteInvitation" : "refuseRemoteInvitation", err.swigValue());
    }

    static void toCaller(LocalCall call, LOCAL_INVITATION_STATE state, String name,
                         BiConsumer<IRtmCallEventHandler, ILocalCallInvitation> deliver) {
        call.mManager.mService.log(NativeService.LOG_INFO, "event " + name);
        AgoraRtmServiceJNI.post(call.mManager.mHandler, IRtmCallEventHandler.class, h -> {
            call.mState = state;
            if (getObject(call.mHandle) == call) {
                deliver.accept(h, new ILocalCallInvitation(call.mHandle, false));
            }
        });
    }

    static void toCallee(RemoteCall call, REMOTE_INVITATION_STATE state, String name,
                         BiConsumer<IRtmCallEventHandler, IRemoteCallInvitation> deliver) {
        call.mCallee.log(NativeService.LOG_INFO, "event " + name);
        AgoraRtmServiceJNI.post(call.mHandler, IRtmCallEventHandler.class, h -> {
            call.mState = state;
            if (getObject(call.mHandle) == call) {
                deliver.accept(h, new IRemoteCallInvitation(call.mHandle, false));
            }
        });
    }

    void release(long handle) {
        if (mService.mCallManager == this) {
            mService.mCallManager = null;
        }
        mService.result("release call manager", 0);
        AgoraRtmServiceJNI.deleteObject(handle);
    }
}
