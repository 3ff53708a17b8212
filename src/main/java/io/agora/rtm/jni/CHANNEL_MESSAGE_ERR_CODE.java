/*
 * Type-safe enum class for native channel-message result codes 0 to 2, with the same lookup as the
 * other enum classes. swigToEnum maps an int to its constant and throws IllegalArgumentException
 * when no constant has that value.
 */
package io.agora.rtm.jni;

public final class CHANNEL_MESSAGE_ERR_CODE {
  public final static CHANNEL_MESSAGE_ERR_CODE CHANNEL_MESSAGE_ERR_OK = new CHANNEL_MESSAGE_ERR_CODE("CHANNEL_MESSAGE_ERR_OK", 0);
  public final static CHANNEL_MESSAGE_ERR_CODE CHANNEL_MESSAGE_ERR_FAILURE = new CHANNEL_MESSAGE_ERR_CODE("CHANNEL_MESSAGE_ERR_FAILURE", 1);
  public final static CHANNEL_MESSAGE_ERR_CODE CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL = new CHANNEL_MESSAGE_ERR_CODE("CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL", 2);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static CHANNEL_MESSAGE_ERR_CODE swigToEnum(int swigValue) {
    // All three values match their index, so any int in 0..2 is found here without scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Reached only for ints outside 0..2; no constant matches, so the loop ends and the method
    // throws.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + CHANNEL_MESSAGE_ERR_CODE.class + " with value " + swigValue);
  }

  /**
   * Takes the next number from swigNext; the three constants above all use the explicit-value form
   * instead.
   */
  public CHANNEL_MESSAGE_ERR_CODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public CHANNEL_MESSAGE_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public CHANNEL_MESSAGE_ERR_CODE(String swigName, CHANNEL_MESSAGE_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order must keep each value at its own index for the fast path to hit.
   */
  public static CHANNEL_MESSAGE_ERR_CODE[] swigValues = { CHANNEL_MESSAGE_ERR_OK, CHANNEL_MESSAGE_ERR_FAILURE, CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
