/*
 * Sets two native flags for sending messages, offline messaging and historical messaging, on an
 * options object that the no-argument constructor allocates and owns. There are no getters, so the
 * flags cannot be read back from Java.
 */
package io.agora.rtm.jni;

public class ISendMessageOptions {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public ISendMessageOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ISendMessageOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Runs once: ownership is cleared first, so finalize after an explicit delete does
        // nothing.
        AgoraRtmServiceJNI.delete_ISendMessageOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ISendMessageOptions() {
    this(AgoraRtmServiceJNI.new_ISendMessageOptions(), true);
  }

  public void setEnableOfflineMessaging(boolean value) {
    AgoraRtmServiceJNI.ISendMessageOptions_setEnableOfflineMessaging(swigCPtr, this, value);
  }

  public void setEnableHistoricalMessaging(boolean value) {
    AgoraRtmServiceJNI.ISendMessageOptions_setEnableHistoricalMessaging(swigCPtr, this, value);
  }

}
