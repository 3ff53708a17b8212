/*
 * Proxy for the callee's native invitation. Each getter reads through AgoraRtmServiceJNI on every
 * call, and getState converts the native int into a REMOTE_INVITATION_STATE constant. setResponse
 * is the only setter, matching the RemoteInvitation interface. delete throws for owned objects,
 * and release is a separate native call that leaves the proxy fields as they are.
 */
package io.agora.rtm.jni;

public class IRemoteCallInvitation {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IRemoteCallInvitation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IRemoteCallInvitation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // For an owned object the flag is cleared before the throw, so a second delete call takes
      // the other path and zeroes swigCPtr.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public String getCallerId() {
    return AgoraRtmServiceJNI.IRemoteCallInvitation_getCallerId(swigCPtr, this);
  }

  public String getChannelId() {
    return AgoraRtmServiceJNI.IRemoteCallInvitation_getChannelId(swigCPtr, this);
  }

  public String getContent() {
    return AgoraRtmServiceJNI.IRemoteCallInvitation_getContent(swigCPtr, this);
  }

  public REMOTE_INVITATION_STATE getState() {
    // Converts the native int through REMOTE_INVITATION_STATE's swigToEnum rather than returning
    // it raw.
    return REMOTE_INVITATION_STATE.swigToEnum(AgoraRtmServiceJNI.IRemoteCallInvitation_getState(swigCPtr, this));
  }

  public void setResponse(String response) {
    // Writes the response into the native invitation; the proxy keeps no copy of it.
    AgoraRtmServiceJNI.IRemoteCallInvitation_setResponse(swigCPtr, this, response);
  }

  public void release() {
    // Passes the current pointer to the native release and leaves swigCPtr unchanged afterwards.
    AgoraRtmServiceJNI.IRemoteCallInvitation_release(swigCPtr, this);
  }

}
