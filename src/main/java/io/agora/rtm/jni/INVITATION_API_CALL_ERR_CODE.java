/*
 * Type-safe enum class for native invitation call results 0 to 4. Each constant stores a name and
 * an int. swigToEnum maps an int back to its constant and throws IllegalArgumentException for any
 * value without one. swigNext holds one past the last value assigned during construction, for the
 * auto-numbered constructor. Because it is declared after the constants, its initialiser resets it
 * to 0 when class setup ends.
 */
package io.agora.rtm.jni;

public final class INVITATION_API_CALL_ERR_CODE {
  public final static INVITATION_API_CALL_ERR_CODE INVITATION_API_CALL_ERR_OK = new INVITATION_API_CALL_ERR_CODE("INVITATION_API_CALL_ERR_OK", 0);
  public final static INVITATION_API_CALL_ERR_CODE INVITATION_API_CALL_ERR_INVALID_ARGUMENT = new INVITATION_API_CALL_ERR_CODE("INVITATION_API_CALL_ERR_INVALID_ARGUMENT", 1);
  public final static INVITATION_API_CALL_ERR_CODE INVITATION_API_CALL_ERR_NOT_STARTED = new INVITATION_API_CALL_ERR_CODE("INVITATION_API_CALL_ERR_NOT_STARTED", 2);
  public final static INVITATION_API_CALL_ERR_CODE INVITATION_API_CALL_ERR_ALREADY_SENT = new INVITATION_API_CALL_ERR_CODE("INVITATION_API_CALL_ERR_ALREADY_SENT", 3);
  public final static INVITATION_API_CALL_ERR_CODE INVITATION_API_CALL_ERR_ALREADY_END = new INVITATION_API_CALL_ERR_CODE("INVITATION_API_CALL_ERR_ALREADY_END", 4);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static INVITATION_API_CALL_ERR_CODE swigToEnum(int swigValue) {
    // All five values equal their indices, so swigToEnum(3) returns swigValues[3],
    // INVITATION_API_CALL_ERR_ALREADY_SENT, without scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Only reached for ints outside 0..4; none matches, so control reaches the throw.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // The message includes the class and the value, for example "with value 7" for an unknown code
    // 7.
    throw new IllegalArgumentException("No enum " + INVITATION_API_CALL_ERR_CODE.class + " with value " + swigValue);
  }

  /**
   * Auto-numbered form: uses swigNext and increments it.
   */
  public INVITATION_API_CALL_ERR_CODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public INVITATION_API_CALL_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Alias form: copies swigEnum's value, then numbering continues after that value.
   */
  public INVITATION_API_CALL_ERR_CODE(String swigName, INVITATION_API_CALL_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Array order keeps each constant at the index equal to its value.
   */
  public static INVITATION_API_CALL_ERR_CODE[] swigValues = { INVITATION_API_CALL_ERR_OK, INVITATION_API_CALL_ERR_INVALID_ARGUMENT, INVITATION_API_CALL_ERR_NOT_STARTED, INVITATION_API_CALL_ERR_ALREADY_SENT, INVITATION_API_CALL_ERR_ALREADY_END };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
