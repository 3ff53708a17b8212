/*
 * Maps native logout result codes 0 to 2 to named constants. swigToEnum converts an int to a
 * constant, and swigValue converts it back.
 */
package io.agora.rtm.jni;

public final class LOGOUT_ERR_CODE {
  public final static LOGOUT_ERR_CODE LOGOUT_ERR_OK = new LOGOUT_ERR_CODE("LOGOUT_ERR_OK", 0);
  public final static LOGOUT_ERR_CODE LOGOUT_ERR_REJECTED = new LOGOUT_ERR_CODE("LOGOUT_ERR_REJECTED", 1);
  public final static LOGOUT_ERR_CODE LOGOUT_ERR_NOT_LOGGED_IN = new LOGOUT_ERR_CODE("LOGOUT_ERR_NOT_LOGGED_IN", 2);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static LOGOUT_ERR_CODE swigToEnum(int swigValue) {
    // Both bounds are checked before indexing, so a negative value skips the array access, goes to
    // the scan and then throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LOGOUT_ERR_CODE.class + " with value " + swigValue);
  }

  public LOGOUT_ERR_CODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public LOGOUT_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public LOGOUT_ERR_CODE(String swigName, LOGOUT_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Order matters: the fast path relies on each constant sitting at its own index, and the scan
   * covers only the listed constants.
   */
  public static LOGOUT_ERR_CODE[] swigValues = { LOGOUT_ERR_OK, LOGOUT_ERR_REJECTED, LOGOUT_ERR_NOT_LOGGED_IN };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
