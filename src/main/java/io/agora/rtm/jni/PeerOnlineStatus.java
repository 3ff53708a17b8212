/*
 * Read-only view of a native peer status: the peer's ID, a boolean online flag and a three-way
 * state converted into PEER_ONLINE_STATE. The wrapper cannot free its native object, since delete
 * throws while it claims ownership.
 */
package io.agora.rtm.jni;

public class PeerOnlineStatus {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public PeerOnlineStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PeerOnlineStatus obj) {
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

  public String getPeerId() {
    return AgoraRtmServiceJNI.PeerOnlineStatus_getPeerId(swigCPtr, this);
  }

  public boolean getIsOnline() {
    return AgoraRtmServiceJNI.PeerOnlineStatus_getIsOnline(swigCPtr, this);
  }

  public PEER_ONLINE_STATE getOnlineState() {
    // swigToEnum throws IllegalArgumentException if the native state is not 0, 1 or 2.
    return PEER_ONLINE_STATE.swigToEnum(AgoraRtmServiceJNI.PeerOnlineStatus_getOnlineState(swigCPtr, this));
  }

}
