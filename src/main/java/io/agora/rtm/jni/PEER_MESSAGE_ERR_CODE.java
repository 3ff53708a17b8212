/*
 * Maps native peer-message result codes 0 to 5 to named constants: success, failure, unreachable
 * peer, cached by server, invalid user ID and not logged in. swigToEnum converts a native int,
 * swigValue returns it and toString returns the constant's name.
 */
package io.agora.rtm.jni;

public final class PEER_MESSAGE_ERR_CODE {
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_OK = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_OK", 0);
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_FAILURE = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_FAILURE", 1);
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_PEER_UNREACHABLE = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_PEER_UNREACHABLE", 2);
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_CACHED_BY_SERVER = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_CACHED_BY_SERVER", 3);
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_INVALID_USERID = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_INVALID_USERID", 4);
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_NOT_LOGGED_IN = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_NOT_LOGGED_IN", 5);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static PEER_MESSAGE_ERR_CODE swigToEnum(int swigValue) {
    // For 0 to 5 the index check alone returns the constant; for example, swigToEnum(3) gives
    // PEER_MESSAGE_ERR_CACHED_BY_SERVER. A value of 6 or more, or any negative value, is scanned
    // for and then throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PEER_MESSAGE_ERR_CODE.class + " with value " + swigValue);
  }

  public PEER_MESSAGE_ERR_CODE(String swigName) {
    this.swigName = swigName;
    // Takes the current counter value and then advances it, so the counter's state at the time of
    // the call decides the number.
    this.swigValue = swigNext++;
  }

  public PEER_MESSAGE_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public PEER_MESSAGE_ERR_CODE(String swigName, PEER_MESSAGE_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Lookup table for swigToEnum. Adding a constant means adding it here at the index equal to its
   * value.
   */
  public static PEER_MESSAGE_ERR_CODE[] swigValues = { PEER_MESSAGE_ERR_OK, PEER_MESSAGE_ERR_FAILURE, PEER_MESSAGE_ERR_PEER_UNREACHABLE, PEER_MESSAGE_ERR_CACHED_BY_SERVER, PEER_MESSAGE_ERR_INVALID_USERID, PEER_MESSAGE_ERR_NOT_LOGGED_IN };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
