/*
 * Owns the address of a native long long allocated by new_long_long; dereference reads it through
 * long_long_value, and delete frees it once.
 */
package io.agora.rtm.jni;

/**
 * A native long long, used to receive a request id from the service.
 */
public class SWIGTYPE_p_long_long {
  public transient long swigCPtr;

  public SWIGTYPE_p_long_long(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_long_long() {
    swigCPtr = AgoraRtmServiceJNI.new_long_long();
  }

  public static long getCPtr(SWIGTYPE_p_long_long obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Zeroing swigCPtr makes any later delete or finalize call do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      AgoraRtmServiceJNI.delete_long_long(swigCPtr);
      swigCPtr = 0;
    }
  }

  public static long dereference(SWIGTYPE_p_long_long obj) {
    return AgoraRtmServiceJNI.long_long_value(getCPtr(obj));
  }
}
