/*
 * Maps the one native peer subscription option, online status with value 0, to a named constant.
 */
package io.agora.rtm.jni;

public final class PEER_SUBSCRIPTION_OPTION {
  public final static PEER_SUBSCRIPTION_OPTION PEER_SUBSCRIPTION_OPTION_ONLINE_STATUS = new PEER_SUBSCRIPTION_OPTION("PEER_SUBSCRIPTION_OPTION_ONLINE_STATUS", 0);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static PEER_SUBSCRIPTION_OPTION swigToEnum(int swigValue) {
    // With a single constant at value 0, swigToEnum(0) returns it by index. Any other value fails
    // both checks and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PEER_SUBSCRIPTION_OPTION.class + " with value " + swigValue);
  }

  public PEER_SUBSCRIPTION_OPTION(String swigName) {
    this.swigName = swigName;
    // Numbers from the shared counter, which is 0 after class initialization. A name-only constant
    // would therefore also get 0 and share the existing option's value.
    this.swigValue = swigNext++;
  }

  public PEER_SUBSCRIPTION_OPTION(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public PEER_SUBSCRIPTION_OPTION(String swigName, PEER_SUBSCRIPTION_OPTION swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static PEER_SUBSCRIPTION_OPTION[] swigValues = { PEER_SUBSCRIPTION_OPTION_ONLINE_STATUS };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
