/*
 * Integer-backed enumeration of message kinds. Each fixed constant carries a name and a native
 * value, and swigToEnum maps a native value back to its constant.
 */
package io.agora.rtm.jni;

public final class MESSAGE_TYPE {
  public final static MESSAGE_TYPE MESSAGE_TYPE_UNDEFINED = new MESSAGE_TYPE("MESSAGE_TYPE_UNDEFINED", 0);
  public final static MESSAGE_TYPE MESSAGE_TYPE_TEXT = new MESSAGE_TYPE("MESSAGE_TYPE_TEXT", 1);
  public final static MESSAGE_TYPE MESSAGE_TYPE_RAW = new MESSAGE_TYPE("MESSAGE_TYPE_RAW", 2);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an index first: for 2, swigValues[2] has value 2, so MESSAGE_TYPE_RAW is
   * returned without a scan. Otherwise a linear search runs, and an unmatched value throws.
   */
  public static MESSAGE_TYPE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MESSAGE_TYPE.class + " with value " + swigValue);
  }

  public MESSAGE_TYPE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public MESSAGE_TYPE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public MESSAGE_TYPE(String swigName, MESSAGE_TYPE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static MESSAGE_TYPE[] swigValues = { MESSAGE_TYPE_UNDEFINED, MESSAGE_TYPE_TEXT, MESSAGE_TYPE_RAW };
  /**
   * This is initialized after the three constants, which had left the counter at 3, so it resets
   * to 0 for any later constructor given no explicit value.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
