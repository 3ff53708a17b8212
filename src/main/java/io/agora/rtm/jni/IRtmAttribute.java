/*
 * Wraps a native key/value attribute whose address is held in swigCPtr. The no-argument
 * constructor allocates one and owns it. delete, called directly or from finalize, frees it at
 * most once; after that the getters and setters pass address 0 to AgoraRtmServiceJNI.
 */
package io.agora.rtm.jni;

public class IRtmAttribute {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IRtmAttribute(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IRtmAttribute obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete, so a repeat call, or finalize after an
        // explicit delete, frees nothing twice.
        swigCMemOwn = false;
        AgoraRtmServiceJNI.delete_IRtmAttribute(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IRtmAttribute() {
    this(AgoraRtmServiceJNI.new_IRtmAttribute(), true);
  }

  public void setKey(String key) {
    AgoraRtmServiceJNI.IRtmAttribute_setKey(swigCPtr, this, key);
  }

  public void setValue(String value) {
    AgoraRtmServiceJNI.IRtmAttribute_setValue(swigCPtr, this, value);
  }

  public String getKey() {
    return AgoraRtmServiceJNI.IRtmAttribute_getKey(swigCPtr, this);
  }

  public String getValue() {
    return AgoraRtmServiceJNI.IRtmAttribute_getValue(swigCPtr, this);
  }

}
