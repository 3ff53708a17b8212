/*
 * Enum-like class that maps native join-channel result codes 0 to 3 to named constants. swigToEnum
 * turns a native int into a constant and swigValue turns it back. swigToEnum returns the shared
 * instances held in swigValues.
 */
package io.agora.rtm.jni;

public final class JOIN_CHANNEL_ERR {
  public final static JOIN_CHANNEL_ERR JOIN_CHANNEL_ERR_OK = new JOIN_CHANNEL_ERR("JOIN_CHANNEL_ERR_OK", 0);
  public final static JOIN_CHANNEL_ERR JOIN_CHANNEL_ERR_REJECTED = new JOIN_CHANNEL_ERR("JOIN_CHANNEL_ERR_REJECTED", 1);
  public final static JOIN_CHANNEL_ERR JOIN_CHANNEL_ERR_ALREADY_JOINED = new JOIN_CHANNEL_ERR("JOIN_CHANNEL_ERR_ALREADY_JOINED", 2);
  public final static JOIN_CHANNEL_ERR JOIN_CHANNEL_ERR_NOT_LOGGED_IN = new JOIN_CHANNEL_ERR("JOIN_CHANNEL_ERR_NOT_LOGGED_IN", 3);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static JOIN_CHANNEL_ERR swigToEnum(int swigValue) {
    // Fast path: each constant sits at the index equal to its value, so swigToEnum(2) returns
    // swigValues[2], JOIN_CHANNEL_ERR_ALREADY_JOINED, without scanning. Values outside 0..3 fall
    // through to the scan and then throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + JOIN_CHANNEL_ERR.class + " with value " + swigValue);
  }

  public JOIN_CHANNEL_ERR(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public JOIN_CHANNEL_ERR(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public JOIN_CHANNEL_ERR(String swigName, JOIN_CHANNEL_ERR swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static JOIN_CHANNEL_ERR[] swigValues = { JOIN_CHANNEL_ERR_OK, JOIN_CHANNEL_ERR_REJECTED, JOIN_CHANNEL_ERR_ALREADY_JOINED, JOIN_CHANNEL_ERR_NOT_LOGGED_IN };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
