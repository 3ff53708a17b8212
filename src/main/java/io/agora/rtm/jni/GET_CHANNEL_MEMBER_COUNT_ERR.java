/*
 * Type-safe enum class for native member-count result codes 0 to 3. Each constant pairs a name
 * with an int. swigToEnum turns an int back into its constant and throws IllegalArgumentException
 * for an unknown value. The constructor forms differ only in where the value comes from: explicit,
 * copied from another constant, or taken from swigNext.
 */
package io.agora.rtm.jni;

public final class GET_CHANNEL_MEMBER_COUNT_ERR {
  public final static GET_CHANNEL_MEMBER_COUNT_ERR GET_CHANNEL_MEMBER_COUNT_ERR_OK = new GET_CHANNEL_MEMBER_COUNT_ERR("GET_CHANNEL_MEMBER_COUNT_ERR_OK", 0);
  public final static GET_CHANNEL_MEMBER_COUNT_ERR GET_CHANNEL_MEMBER_COUNT_ERR_FAILURE = new GET_CHANNEL_MEMBER_COUNT_ERR("GET_CHANNEL_MEMBER_COUNT_ERR_FAILURE", 1);
  public final static GET_CHANNEL_MEMBER_COUNT_ERR GET_CHANNEL_MEMBER_COUNT_ERR_INVALID_ARGUMENT = new GET_CHANNEL_MEMBER_COUNT_ERR("GET_CHANNEL_MEMBER_COUNT_ERR_INVALID_ARGUMENT", 2);
  public final static GET_CHANNEL_MEMBER_COUNT_ERR GET_CHANNEL_MEMBER_COUNT_ERR_NOT_LOGGED_IN = new GET_CHANNEL_MEMBER_COUNT_ERR("GET_CHANNEL_MEMBER_COUNT_ERR_NOT_LOGGED_IN", 3);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static GET_CHANNEL_MEMBER_COUNT_ERR swigToEnum(int swigValue) {
    // Values equal their indices, so 0..3 return straight from the array; the extra equality test
    // guards tables where that does not hold.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Reached here only for ints outside 0..3, which no constant matches.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + GET_CHANNEL_MEMBER_COUNT_ERR.class + " with value " + swigValue);
  }

  public GET_CHANNEL_MEMBER_COUNT_ERR(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets swigNext to one past the given value, so after the constant with value 3 the next
   * auto-numbered one would get 4.
   */
  public GET_CHANNEL_MEMBER_COUNT_ERR(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Alias form: the new name shares swigEnum's value and numbering continues after it.
   */
  public GET_CHANNEL_MEMBER_COUNT_ERR(String swigName, GET_CHANNEL_MEMBER_COUNT_ERR swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The array position of each constant must equal its value for the direct lookup to succeed.
   */
  public static GET_CHANNEL_MEMBER_COUNT_ERR[] swigValues = { GET_CHANNEL_MEMBER_COUNT_ERR_OK, GET_CHANNEL_MEMBER_COUNT_ERR_FAILURE, GET_CHANNEL_MEMBER_COUNT_ERR_INVALID_ARGUMENT, GET_CHANNEL_MEMBER_COUNT_ERR_NOT_LOGGED_IN };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
