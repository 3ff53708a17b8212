/*
 * Maps the single native local-invitation error code to a named constant; the other members are
 * the same lookup and numbering code used by the other code classes.
 */
package io.agora.rtm.jni;

public final class LOCAL_INVITATION_ERR_CODE {
  public final static LOCAL_INVITATION_ERR_CODE LOCAL_INVITATION_ERR_PEER_OFFLINE = new LOCAL_INVITATION_ERR_CODE("LOCAL_INVITATION_ERR_PEER_OFFLINE", 1);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static LOCAL_INVITATION_ERR_CODE swigToEnum(int swigValue) {
    // The only constant has value 1 at index 0, so the fast path never applies. swigToEnum(1)
    // fails the check 1 < length 1, and the scan then finds the constant at index 0. Any other
    // value, 0 included, throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LOCAL_INVITATION_ERR_CODE.class + " with value " + swigValue);
  }

  public LOCAL_INVITATION_ERR_CODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public LOCAL_INVITATION_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public LOCAL_INVITATION_ERR_CODE(String swigName, LOCAL_INVITATION_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static LOCAL_INVITATION_ERR_CODE[] swigValues = { LOCAL_INVITATION_ERR_PEER_OFFLINE };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
