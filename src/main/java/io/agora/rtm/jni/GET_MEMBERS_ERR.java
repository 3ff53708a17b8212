/*
 * Type-safe enum class for native member-listing result codes 0 to 2. swigToEnum returns the
 * constant for an int and throws IllegalArgumentException when none matches.
 */
package io.agora.rtm.jni;

public final class GET_MEMBERS_ERR {
  public final static GET_MEMBERS_ERR GET_MEMBERS_ERR_OK = new GET_MEMBERS_ERR("GET_MEMBERS_ERR_OK", 0);
  public final static GET_MEMBERS_ERR GET_MEMBERS_ERR_FAILURE = new GET_MEMBERS_ERR("GET_MEMBERS_ERR_FAILURE", 1);
  public final static GET_MEMBERS_ERR GET_MEMBERS_ERR_NOT_IN_CHANNEL = new GET_MEMBERS_ERR("GET_MEMBERS_ERR_NOT_IN_CHANNEL", 2);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static GET_MEMBERS_ERR swigToEnum(int swigValue) {
    // Values 0, 1 and 2 sit at indices 0, 1 and 2, so valid input never needs the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Only ints outside 0..2 get here, and they fall through to the exception.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + GET_MEMBERS_ERR.class + " with value " + swigValue);
  }

  /**
   * Auto-numbered form: takes swigNext and then increments it.
   */
  public GET_MEMBERS_ERR(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public GET_MEMBERS_ERR(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public GET_MEMBERS_ERR(String swigName, GET_MEMBERS_ERR swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Kept in value order so each constant is at the index equal to its value.
   */
  public static GET_MEMBERS_ERR[] swigValues = { GET_MEMBERS_ERR_OK, GET_MEMBERS_ERR_FAILURE, GET_MEMBERS_ERR_NOT_IN_CHANNEL };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
