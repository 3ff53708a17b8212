/*
 * Wraps a native call manager that this class never frees: delete throws while the wrapper claims
 * ownership, and there is no finalize. Each invitation method passes the invitation's native
 * address along with the object itself and returns the native int result unchanged.
 * createLocalCallInvitation returns invitations whose wrappers are marked as not owning them.
 */
package io.agora.rtm.jni;

public class IRtmCallManager {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IRtmCallManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IRtmCallManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the throw, so a second delete skips the throw and sets
        // swigCPtr to 0.
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public int sendLocalInvitation(ILocalCallInvitation invitation) {
    // A null invitation is passed as address 0 through getCPtr.
    return AgoraRtmServiceJNI.IRtmCallManager_sendLocalInvitation(swigCPtr, this, ILocalCallInvitation.getCPtr(invitation), invitation);
  }

  public int cancelLocalInvitation(ILocalCallInvitation invitation) {
    return AgoraRtmServiceJNI.IRtmCallManager_cancelLocalInvitation(swigCPtr, this, ILocalCallInvitation.getCPtr(invitation), invitation);
  }

  public int acceptRemoteInvitation(IRemoteCallInvitation invitation) {
    return AgoraRtmServiceJNI.IRtmCallManager_acceptRemoteInvitation(swigCPtr, this, IRemoteCallInvitation.getCPtr(invitation), invitation);
  }

  public int refuseRemoteInvitation(IRemoteCallInvitation invitation) {
    return AgoraRtmServiceJNI.IRtmCallManager_refuseRemoteInvitation(swigCPtr, this, IRemoteCallInvitation.getCPtr(invitation), invitation);
  }

  public ILocalCallInvitation createLocalCallInvitation(String calleeId) {
    long cPtr = AgoraRtmServiceJNI.IRtmCallManager_createLocalCallInvitation(swigCPtr, this, calleeId);
    // A native result of 0 becomes null. Otherwise the wrapper is built with cMemoryOwn false,
    // marking the native invitation as not owned by it.
    return (cPtr == 0) ? null : new ILocalCallInvitation(cPtr, false);
  }

  public void release() {
    AgoraRtmServiceJNI.IRtmCallManager_release(swigCPtr, this);
  }

}
