/*
 * Proxy for a native message. Each getter reads through AgoraRtmServiceJNI on every call, and
 * getMessageType converts the native int into a MESSAGE_TYPE constant. setText writes into the
 * native object. Like the other non-owning proxies, delete throws for an owned object and only
 * zeroes the pointer otherwise, and release is a separate native call.
 */
package io.agora.rtm.jni;

public class IMessage {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IMessage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IMessage obj) {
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

  public long getMessageId() {
    return AgoraRtmServiceJNI.IMessage_getMessageId(swigCPtr, this);
  }

  public MESSAGE_TYPE getMessageType() {
    // The int from JNI is turned into a MESSAGE_TYPE constant through that class's swigToEnum.
    return MESSAGE_TYPE.swigToEnum(AgoraRtmServiceJNI.IMessage_getMessageType(swigCPtr, this));
  }

  public String getText() {
    return AgoraRtmServiceJNI.IMessage_getText(swigCPtr, this);
  }

  public void setText(String str) {
    AgoraRtmServiceJNI.IMessage_setText(swigCPtr, this, str);
  }

  public byte[] getRawMessageData() {
    // The byte array comes from the JNI layer on each call rather than from a field kept in Java.
    return AgoraRtmServiceJNI.IMessage_getRawMessageData(swigCPtr, this);
  }

  public long getServerReceivedTs() {
    return AgoraRtmServiceJNI.IMessage_getServerReceivedTs(swigCPtr, this);
  }

  public boolean isOfflineMessage() {
    return AgoraRtmServiceJNI.IMessage_isOfflineMessage(swigCPtr, this);
  }

  public void release() {
    // Leaves swigCPtr as it is, so the proxy still holds the same pointer value after release.
    AgoraRtmServiceJNI.IMessage_release(swigCPtr, this);
  }

}
