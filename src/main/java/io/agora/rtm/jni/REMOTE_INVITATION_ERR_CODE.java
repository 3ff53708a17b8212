/*
 * Maps the native remote-invitation error code to a Java constant that has a name and an int
 * value. swigToEnum turns an int from the native side back into the constant, and each value
 * constructor sets swigNext to one past its value.
 */
package io.agora.rtm.jni;

public final class REMOTE_INVITATION_ERR_CODE {
  public final static REMOTE_INVITATION_ERR_CODE REMOTE_INVITATION_ERR_PEER_OFFLINE = new REMOTE_INVITATION_ERR_CODE("REMOTE_INVITATION_ERR_PEER_OFFLINE", 1);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * With one constant of value 1 in an array of length 1, swigToEnum(1) fails the index test and
   * finds the constant in the loop; any other value throws.
   */
  public static REMOTE_INVITATION_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + REMOTE_INVITATION_ERR_CODE.class + " with value " + swigValue);
  }

  public REMOTE_INVITATION_ERR_CODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public REMOTE_INVITATION_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public REMOTE_INVITATION_ERR_CODE(String swigName, REMOTE_INVITATION_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static REMOTE_INVITATION_ERR_CODE[] swigValues = { REMOTE_INVITATION_ERR_PEER_OFFLINE };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
