/*
 * Type-safe enum class for native connection-change reasons numbered 1 to 4. Because numbering
 * starts at 1, each value sits one slot above its array index. swigToEnum therefore always finds a
 * constant by scanning rather than through the fast path, and it throws IllegalArgumentException
 * for 0 or anything above 4.
 */
package io.agora.rtm.jni;

public final class CONNECTION_CHANGE_REASON {
  public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_LOGIN = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_LOGIN", 1);
  public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_LOGIN_SUCCESS", 2);
  public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_LOGOUT = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_LOGOUT", 3);
  public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_REMOTE_LOGIN = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_REMOTE_LOGIN", 4);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static CONNECTION_CHANGE_REASON swigToEnum(int swigValue) {
    // Never hits for this table: for 1, swigValues[1] holds 2, and for 4 the bound check fails
    // because the length is 4.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The scan does the work here; for example, 3 is found at index 2, and 0 matches nothing and
    // reaches the throw.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + CONNECTION_CHANGE_REASON.class + " with value " + swigValue);
  }

  public CONNECTION_CHANGE_REASON(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets swigNext to one past this value, so an auto-numbered constant declared next would get 5
   * after REMOTE_LOGIN.
   */
  public CONNECTION_CHANGE_REASON(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public CONNECTION_CHANGE_REASON(String swigName, CONNECTION_CHANGE_REASON swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Listed in value order 1..4, so index i holds value i+1.
   */
  public static CONNECTION_CHANGE_REASON[] swigValues = { CONNECTION_CHANGE_REASON_LOGIN, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS, CONNECTION_CHANGE_REASON_LOGOUT, CONNECTION_CHANGE_REASON_REMOTE_LOGIN };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
