/*
 * Mirrors the native result codes of a token renewal as named constants that convert to and from
 * their ints: 0 for success, and 1 to 3 for failure, invalid argument and not logged in.
 */
package io.agora.rtm.jni;

public final class RENEW_TOKEN_ERR_CODE {
  public final static RENEW_TOKEN_ERR_CODE RENEW_TOKEN_ERR_OK = new RENEW_TOKEN_ERR_CODE("RENEW_TOKEN_ERR_OK", 0);
  public final static RENEW_TOKEN_ERR_CODE RENEW_TOKEN_ERR_FAILURE = new RENEW_TOKEN_ERR_CODE("RENEW_TOKEN_ERR_FAILURE", 1);
  public final static RENEW_TOKEN_ERR_CODE RENEW_TOKEN_ERR_INVALID_ARGUMENT = new RENEW_TOKEN_ERR_CODE("RENEW_TOKEN_ERR_INVALID_ARGUMENT", 2);
  public final static RENEW_TOKEN_ERR_CODE RENEW_TOKEN_ERR_NOT_LOGGED_IN = new RENEW_TOKEN_ERR_CODE("RENEW_TOKEN_ERR_NOT_LOGGED_IN", 3);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Each value equals its index here, so swigToEnum(2) returns swigValues[2] on the first test; 7
   * misses both the index test and the loop and throws IllegalArgumentException.
   */
  public static RENEW_TOKEN_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RENEW_TOKEN_ERR_CODE.class + " with value " + swigValue);
  }

  public RENEW_TOKEN_ERR_CODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Setting swigNext to one past the given value lets a following name-only constant continue the
   * numbering; for example, after value 3 the next gets 4.
   */
  public RENEW_TOKEN_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public RENEW_TOKEN_ERR_CODE(String swigName, RENEW_TOKEN_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static RENEW_TOKEN_ERR_CODE[] swigValues = { RENEW_TOKEN_ERR_OK, RENEW_TOKEN_ERR_FAILURE, RENEW_TOKEN_ERR_INVALID_ARGUMENT, RENEW_TOKEN_ERR_NOT_LOGGED_IN };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
