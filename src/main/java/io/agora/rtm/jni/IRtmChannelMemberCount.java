/*
 * Read-only view of a native result that pairs a channel ID with its member count. The wrapper
 * cannot free it: delete throws while it claims ownership, and there is no finalize.
 */
package io.agora.rtm.jni;

public class IRtmChannelMemberCount {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IRtmChannelMemberCount(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IRtmChannelMemberCount obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before throwing, so a repeat delete just zeroes swigCPtr.
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public String getChannelID() {
    return AgoraRtmServiceJNI.IRtmChannelMemberCount_getChannelID(swigCPtr, this);
  }

  public int getMemberCount() {
    return AgoraRtmServiceJNI.IRtmChannelMemberCount_getMemberCount(swigCPtr, this);
  }

}
