/*
 * Proxy for the caller's native invitation. Reads and writes go through AgoraRtmServiceJNI with
 * swigCPtr and this. getState turns the native int into a LOCAL_INVITATION_STATE constant. release
 * is a separate native call from delete, which throws for owned objects as in the other proxies
 * and only zeroes the pointer otherwise.
 */
package io.agora.rtm.jni;

public class ILocalCallInvitation {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ILocalCallInvitation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ILocalCallInvitation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public String getResponse() {
    return AgoraRtmServiceJNI.ILocalCallInvitation_getResponse(swigCPtr, this);
  }

  public LOCAL_INVITATION_STATE getState() {
    // Maps the native int through LOCAL_INVITATION_STATE's swigToEnum rather than returning it
    // raw.
    return LOCAL_INVITATION_STATE.swigToEnum(AgoraRtmServiceJNI.ILocalCallInvitation_getState(swigCPtr, this));
  }

  public void setChannelId(String channelId) {
    // Setters write into the native object; this proxy keeps no Java-side copy to read back.
    AgoraRtmServiceJNI.ILocalCallInvitation_setChannelId(swigCPtr, this, channelId);
  }

  public void setContent(String content) {
    AgoraRtmServiceJNI.ILocalCallInvitation_setContent(swigCPtr, this, content);
  }

  public void release() {
    // Calls the native release with the current pointer but leaves swigCPtr and swigCMemOwn
    // unchanged.
    AgoraRtmServiceJNI.ILocalCallInvitation_release(swigCPtr, this);
  }

}
