/*
 * Wraps a native channel attribute: a key and value that can be set and read, plus the user ID and
 * timestamp of its last update, which are read-only here. The handle constructor allocates the
 * attribute through new_IRtmChannelAttribute using the given rtmServiceHandle and owns the result,
 * so delete or finalize frees it once.
 */
package io.agora.rtm.jni;

public class IRtmChannelAttribute {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IRtmChannelAttribute(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IRtmChannelAttribute obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Freed only when owned, but swigCPtr is zeroed either way, so later calls pass address 0.
        AgoraRtmServiceJNI.delete_IRtmChannelAttribute(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IRtmChannelAttribute(long rtmServiceHandle) {
    this(AgoraRtmServiceJNI.new_IRtmChannelAttribute(rtmServiceHandle), true);
  }

  public void setKey(String key) {
    AgoraRtmServiceJNI.IRtmChannelAttribute_setKey(swigCPtr, this, key);
  }

  public void setValue(String value) {
    AgoraRtmServiceJNI.IRtmChannelAttribute_setValue(swigCPtr, this, value);
  }

  public String getKey() {
    return AgoraRtmServiceJNI.IRtmChannelAttribute_getKey(swigCPtr, this);
  }

  public String getValue() {
    return AgoraRtmServiceJNI.IRtmChannelAttribute_getValue(swigCPtr, this);
  }

  public String getLastUpdateUserId() {
    return AgoraRtmServiceJNI.IRtmChannelAttribute_getLastUpdateUserId(swigCPtr, this);
  }

  public long getLastUpdateTs() {
    return AgoraRtmServiceJNI.IRtmChannelAttribute_getLastUpdateTs(swigCPtr, this);
  }

}
