/*
 * Java-owned native options object. The no-argument constructor allocates it through
 * new_IChannelAttributeOptions with ownership true. delete frees it once through
 * delete_IChannelAttributeOptions and then zeroes the pointer, so repeated calls do nothing.
 * finalize calls delete, so an options object that is never deleted explicitly is freed when it is
 * garbage-collected.
 */
package io.agora.rtm.jni;

public class IChannelAttributeOptions {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IChannelAttributeOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IChannelAttributeOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so a later delete or finalize cannot free
        // the same pointer a second time.
        swigCMemOwn = false;
        AgoraRtmServiceJNI.delete_IChannelAttributeOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IChannelAttributeOptions() {
    // Passes true for ownership, which is what lets delete and finalize free the native object.
    this(AgoraRtmServiceJNI.new_IChannelAttributeOptions(), true);
  }

  public void setEnableNotificationToChannelMembers(boolean value) {
    // Writes straight to the native object; nothing is stored on the Java side.
    AgoraRtmServiceJNI.IChannelAttributeOptions_setEnableNotificationToChannelMembers(swigCPtr, this, value);
  }

}
