/*
 * Java proxy for a native channel addressed by swigCPtr. Each operation passes the pointer and
 * this to a static AgoraRtmServiceJNI method and returns that call's int result unchanged.
 * swigCMemOwn records whether Java owns the native object. This class has no finalize, so delete
 * runs only when called.
 */
package io.agora.rtm.jni;

public class IChannel {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IChannel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IChannel obj) {
    // A null proxy maps to pointer 0, so callers can pass an absent object straight through.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // An owned object cannot be destroyed from Java. The flag is cleared and the exception
      // thrown before swigCPtr is zeroed, so the pointer stays set until a second delete call
      // zeroes it.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public int join() {
    return AgoraRtmServiceJNI.IChannel_join(swigCPtr, this);
  }

  public int leave() {
    return AgoraRtmServiceJNI.IChannel_leave(swigCPtr, this);
  }

  public int getMembers() {
    return AgoraRtmServiceJNI.IChannel_getMembers(swigCPtr, this);
  }

  public int sendMessage(IMessage message) {
    // Passes both the raw message pointer and the Java object; a null message becomes pointer 0
    // through getCPtr.
    return AgoraRtmServiceJNI.IChannel_sendMessage__SWIG_0(swigCPtr, this, IMessage.getCPtr(message), message);
  }

  public int sendMessage(IMessage message, ISendMessageOptions options) {
    // Same as the single-argument form, with the options pointer added the same way, 0 when
    // options is null.
    return AgoraRtmServiceJNI.IChannel_sendMessage__SWIG_1(swigCPtr, this, IMessage.getCPtr(message), message, ISendMessageOptions.getCPtr(options), options);
  }

  public void release() {
    AgoraRtmServiceJNI.IChannel_release(swigCPtr, this);
  }

}
