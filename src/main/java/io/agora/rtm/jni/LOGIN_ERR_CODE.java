/*
 * Maps native login result codes 0 to 3, from success to already logged in, to named constants and
 * back.
 */
package io.agora.rtm.jni;

public final class LOGIN_ERR_CODE {
  public final static LOGIN_ERR_CODE LOGIN_ERR_OK = new LOGIN_ERR_CODE("LOGIN_ERR_OK", 0);
  public final static LOGIN_ERR_CODE LOGIN_ERR_UNKNOWN = new LOGIN_ERR_CODE("LOGIN_ERR_UNKNOWN", 1);
  public final static LOGIN_ERR_CODE LOGIN_ERR_INVALID_ARGUMENT = new LOGIN_ERR_CODE("LOGIN_ERR_INVALID_ARGUMENT", 2);
  public final static LOGIN_ERR_CODE LOGIN_ERR_ALREADY_LOGIN = new LOGIN_ERR_CODE("LOGIN_ERR_ALREADY_LOGIN", 3);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static LOGIN_ERR_CODE swigToEnum(int swigValue) {
    // swigToEnum(0) returns LOGIN_ERR_OK by index. A value such as 7 fails the length check,
    // matches nothing in the scan and throws IllegalArgumentException naming the class and the
    // value.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LOGIN_ERR_CODE.class + " with value " + swigValue);
  }

  public LOGIN_ERR_CODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public LOGIN_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public LOGIN_ERR_CODE(String swigName, LOGIN_ERR_CODE swigEnum) {
    // Copies another constant's value, so the new object shares a number with an existing constant
    // while swigToEnum still returns the instance held in swigValues.
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static LOGIN_ERR_CODE[] swigValues = { LOGIN_ERR_OK, LOGIN_ERR_UNKNOWN, LOGIN_ERR_INVALID_ARGUMENT, LOGIN_ERR_ALREADY_LOGIN };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
