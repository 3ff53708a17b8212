/*
 * Maps native result codes 0 to 2 for querying peers by subscription option (success, failure and
 * not logged in) to named constants. swigToEnum converts from a native int and swigValue converts
 * back.
 */
package io.agora.rtm.jni;

public final class QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR {
  public final static QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_OK = new QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR("QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_OK", 0);
  public final static QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_FAILURE = new QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR("QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_FAILURE", 1);
  public final static QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_NOT_LOGGED_IN = new QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR("QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_NOT_LOGGED_IN", 2);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR swigToEnum(int swigValue) {
    // swigToEnum(1) returns the FAILURE constant by index. swigToEnum(3) fails the length check (3
    // < 3 is false), scans the three constants without a match and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR.class + " with value " + swigValue);
  }

  public QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Sets the counter one past the explicit value, so after the three constants it is 3, until
    // the later declaration of swigNext resets it to 0.
    swigNext = swigValue+1;
  }

  public QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR(String swigName, QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR swigEnum) {
    this.swigName = swigName;
    // Copies an existing constant's value, giving a second object with the same number that
    // swigToEnum never returns.
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR[] swigValues = { QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_OK, QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_FAILURE, QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_NOT_LOGGED_IN };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
