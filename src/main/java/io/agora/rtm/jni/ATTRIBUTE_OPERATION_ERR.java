/*
 * Type-safe enum class for native attribute-operation result codes 0 to 3. Each constant holds a
 * name and an int. swigToEnum maps an int back to its constant and throws IllegalArgumentException
 * for any other value. swigNext lets a constructor without an explicit value continue numbering
 * from the previous one.
 */
package io.agora.rtm.jni;

public final class ATTRIBUTE_OPERATION_ERR {
  public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_OK = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_OK", 0);
  public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_FAILURE = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_FAILURE", 1);
  public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT", 2);
  public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_NOT_LOGGED_IN = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_NOT_LOGGED_IN", 3);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static ATTRIBUTE_OPERATION_ERR swigToEnum(int swigValue) {
    // Fast path: every value here equals its array index, so swigToEnum(2) returns swigValues[2]
    // at once.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Linear scan for tables whose values are not their indices; here it is reached only for ints
    // outside 0..3, which then fall through to the exception.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ATTRIBUTE_OPERATION_ERR.class + " with value " + swigValue);
  }

  /**
   * Auto-numbered form: takes the current swigNext and advances it by one.
   */
  public ATTRIBUTE_OPERATION_ERR(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public ATTRIBUTE_OPERATION_ERR(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Alias form: copies another constant's value, so two names map to one int.
   */
  public ATTRIBUTE_OPERATION_ERR(String swigName, ATTRIBUTE_OPERATION_ERR swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static ATTRIBUTE_OPERATION_ERR[] swigValues = { ATTRIBUTE_OPERATION_ERR_OK, ATTRIBUTE_OPERATION_ERR_FAILURE, ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT, ATTRIBUTE_OPERATION_ERR_NOT_LOGGED_IN };
  /**
   * Static fields are initialised in textual order, so this runs after the four constants and
   * leaves swigNext at 0 once class setup is done.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
