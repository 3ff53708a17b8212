/*
 * Maps native peer-subscription result codes 0 to 3 (success, failure, invalid argument and not
 * logged in) to named constants. swigToEnum converts an int to a constant, and swigValue and
 * toString give the number and the name back.
 */
package io.agora.rtm.jni;

public final class PEER_SUBSCRIPTION_STATUS_ERR {
  public final static PEER_SUBSCRIPTION_STATUS_ERR PEER_SUBSCRIPTION_STATUS_ERR_OK = new PEER_SUBSCRIPTION_STATUS_ERR("PEER_SUBSCRIPTION_STATUS_ERR_OK", 0);
  public final static PEER_SUBSCRIPTION_STATUS_ERR PEER_SUBSCRIPTION_STATUS_ERR_FAILURE = new PEER_SUBSCRIPTION_STATUS_ERR("PEER_SUBSCRIPTION_STATUS_ERR_FAILURE", 1);
  public final static PEER_SUBSCRIPTION_STATUS_ERR PEER_SUBSCRIPTION_STATUS_ERR_INVALID_ARGUMENT = new PEER_SUBSCRIPTION_STATUS_ERR("PEER_SUBSCRIPTION_STATUS_ERR_INVALID_ARGUMENT", 2);
  public final static PEER_SUBSCRIPTION_STATUS_ERR PEER_SUBSCRIPTION_STATUS_ERR_NOT_LOGGED_IN = new PEER_SUBSCRIPTION_STATUS_ERR("PEER_SUBSCRIPTION_STATUS_ERR_NOT_LOGGED_IN", 3);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static PEER_SUBSCRIPTION_STATUS_ERR swigToEnum(int swigValue) {
    // For 0 to 3 the constant at that index carries the same value, so swigToEnum(2) returns
    // PEER_SUBSCRIPTION_STATUS_ERR_INVALID_ARGUMENT at once. The scan matters only if swigValues
    // is out of value order.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PEER_SUBSCRIPTION_STATUS_ERR.class + " with value " + swigValue);
  }

  public PEER_SUBSCRIPTION_STATUS_ERR(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public PEER_SUBSCRIPTION_STATUS_ERR(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // After the four constants are built the counter stands at 4, but the declaration of swigNext
    // below runs later and sets it back to 0.
    swigNext = swigValue+1;
  }

  public PEER_SUBSCRIPTION_STATUS_ERR(String swigName, PEER_SUBSCRIPTION_STATUS_ERR swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static PEER_SUBSCRIPTION_STATUS_ERR[] swigValues = { PEER_SUBSCRIPTION_STATUS_ERR_OK, PEER_SUBSCRIPTION_STATUS_ERR_FAILURE, PEER_SUBSCRIPTION_STATUS_ERR_INVALID_ARGUMENT, PEER_SUBSCRIPTION_STATUS_ERR_NOT_LOGGED_IN };
  public static int swigNext = 0;
  /**
   * Final, so each constant's number is fixed at construction.
   */
  public final int swigValue;
  public final String swigName;
}
