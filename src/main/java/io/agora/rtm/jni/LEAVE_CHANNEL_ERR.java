/*
 * Maps native leave-channel result codes 0 to 2 to named constants. swigToEnum converts an int to
 * a constant, and swigValue and toString give the number and the name back.
 */
package io.agora.rtm.jni;

public final class LEAVE_CHANNEL_ERR {
  public final static LEAVE_CHANNEL_ERR LEAVE_CHANNEL_ERR_OK = new LEAVE_CHANNEL_ERR("LEAVE_CHANNEL_ERR_OK", 0);
  public final static LEAVE_CHANNEL_ERR LEAVE_CHANNEL_ERR_REJECTED = new LEAVE_CHANNEL_ERR("LEAVE_CHANNEL_ERR_REJECTED", 1);
  public final static LEAVE_CHANNEL_ERR LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL = new LEAVE_CHANNEL_ERR("LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL", 2);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static LEAVE_CHANNEL_ERR swigToEnum(int swigValue) {
    // swigToEnum(1) finds index 1 directly. swigToEnum(3) fails the length check, finds no match
    // in the scan and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LEAVE_CHANNEL_ERR.class + " with value " + swigValue);
  }

  public LEAVE_CHANNEL_ERR(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public LEAVE_CHANNEL_ERR(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public LEAVE_CHANNEL_ERR(String swigName, LEAVE_CHANNEL_ERR swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static LEAVE_CHANNEL_ERR[] swigValues = { LEAVE_CHANNEL_ERR_OK, LEAVE_CHANNEL_ERR_REJECTED, LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL };
  /**
   * Static fields initialize in textual order, so this line runs after the three constants have
   * set swigNext to 3, and it resets the counter to 0. The name-only constructor would then number
   * from 0.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
