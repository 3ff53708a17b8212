/*
 * Maps the three native peer online states (online, unreachable and offline, as 0 to 2) to named
 * constants. PeerOnlineStatus.getOnlineState converts through swigToEnum.
 */
package io.agora.rtm.jni;

public final class PEER_ONLINE_STATE {
  public final static PEER_ONLINE_STATE PEER_ONLINE_STATE_ONLINE = new PEER_ONLINE_STATE("PEER_ONLINE_STATE_ONLINE", 0);
  public final static PEER_ONLINE_STATE PEER_ONLINE_STATE_UNREACHABLE = new PEER_ONLINE_STATE("PEER_ONLINE_STATE_UNREACHABLE", 1);
  public final static PEER_ONLINE_STATE PEER_ONLINE_STATE_OFFLINE = new PEER_ONLINE_STATE("PEER_ONLINE_STATE_OFFLINE", 2);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static PEER_ONLINE_STATE swigToEnum(int swigValue) {
    // An out-of-range value such as 3 misses both the index check and the scan, so swigToEnum
    // throws IllegalArgumentException rather than returning null.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PEER_ONLINE_STATE.class + " with value " + swigValue);
  }

  public PEER_ONLINE_STATE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public PEER_ONLINE_STATE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // swigNext becomes 1, 2 and then 3 as the three constants are built.
    swigNext = swigValue+1;
  }

  public PEER_ONLINE_STATE(String swigName, PEER_ONLINE_STATE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static PEER_ONLINE_STATE[] swigValues = { PEER_ONLINE_STATE_ONLINE, PEER_ONLINE_STATE_UNREACHABLE, PEER_ONLINE_STATE_OFFLINE };
  /**
   * Initialized after the constants, so the counter ends at 0 even though the last constant left
   * it at 3.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
