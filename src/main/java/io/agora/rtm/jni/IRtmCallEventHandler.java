/*
 * Abstract base for receiving call-invitation events: a subclass fills in the ten callbacks for
 * local and remote invitations, and the no-argument constructor allocates the native handler and
 * connects this Java object to it. swigCMemOwn tracks whether the wrapper owns the native handler,
 * and that decides whether delete frees it; ownership can be handed over or taken back at any
 * time.
 */
package io.agora.rtm.jni;

public abstract class IRtmCallEventHandler {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IRtmCallEventHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IRtmCallEventHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AgoraRtmServiceJNI.delete_IRtmCallEventHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IRtmCallEventHandler() {
    this(AgoraRtmServiceJNI.new_IRtmCallEventHandler(), true);
    // Runs after this(...) so that swigCPtr and swigCMemOwn already hold the new native handler's
    // address and ownership.
    AgoraRtmServiceJNI.IRtmCallEventHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public abstract void onLocalInvitationReceivedByPeer(ILocalCallInvitation localInvitation);

  public abstract void onLocalInvitationCanceled(ILocalCallInvitation localInvitation);

  public abstract void onLocalInvitationFailure(ILocalCallInvitation localInvitation, LOCAL_INVITATION_ERR_CODE errorCode);

  public abstract void onLocalInvitationAccepted(ILocalCallInvitation localInvitation, String response);

  public abstract void onLocalInvitationRefused(ILocalCallInvitation localInvitation, String response);

  public abstract void onRemoteInvitationRefused(IRemoteCallInvitation remoteInvitation);

  public abstract void onRemoteInvitationAccepted(IRemoteCallInvitation remoteInvitation);

  public abstract void onRemoteInvitationReceived(IRemoteCallInvitation remoteInvitation);

  public abstract void onRemoteInvitationFailure(IRemoteCallInvitation remoteInvitation, REMOTE_INVITATION_ERR_CODE errorCode);

  public abstract void onRemoteInvitationCanceled(IRemoteCallInvitation remoteInvitation);

  public void swigDirectorDisconnect() {
    // Clearing ownership first makes delete only zero the pointer, without calling
    // delete_IRtmCallEventHandler.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // After this, delete and finalize leave the native handler alive; swigTakeOwnership reverses
    // it and tells the native side the same.
    swigCMemOwn = false;
    AgoraRtmServiceJNI.IRtmCallEventHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AgoraRtmServiceJNI.IRtmCallEventHandler_change_ownership(this, swigCPtr, true);
  }

}
