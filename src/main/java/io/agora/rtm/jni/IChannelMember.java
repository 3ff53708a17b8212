/*
 * Proxy for a native channel member whose getters fetch a string over JNI on every call. It has no
 * finalize, and delete cannot free an owned object.
 */
package io.agora.rtm.jni;

public class IChannelMember {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IChannelMember(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IChannelMember obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // First call on an owned object: the flag is cleared and the exception thrown, leaving
        // swigCPtr set. A second call then skips this branch and zeroes the pointer.
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public String getUserId() {
    // Goes through swigCPtr on each call, so it needs the native member to still be valid.
    return AgoraRtmServiceJNI.IChannelMember_getUserId(swigCPtr, this);
  }

  public String getChannelId() {
    return AgoraRtmServiceJNI.IChannelMember_getChannelId(swigCPtr, this);
  }

}
