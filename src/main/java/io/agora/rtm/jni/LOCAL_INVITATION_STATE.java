/*
 * Maps the seven native states of an outgoing call invitation, numbered 0 to 6 from idle through
 * sent, received, accepted, refused and canceled to failure, to named constants. swigToEnum
 * converts a native int to the shared constant, swigValue gives the int back and toString gives
 * the constant's name.
 */
package io.agora.rtm.jni;

public final class LOCAL_INVITATION_STATE {
  public final static LOCAL_INVITATION_STATE LOCAL_INVITATION_STATE_IDLE = new LOCAL_INVITATION_STATE("LOCAL_INVITATION_STATE_IDLE", 0);
  public final static LOCAL_INVITATION_STATE LOCAL_INVITATION_STATE_SENT_TO_REMOTE = new LOCAL_INVITATION_STATE("LOCAL_INVITATION_STATE_SENT_TO_REMOTE", 1);
  public final static LOCAL_INVITATION_STATE LOCAL_INVITATION_STATE_RECEIVED_BY_REMOTE = new LOCAL_INVITATION_STATE("LOCAL_INVITATION_STATE_RECEIVED_BY_REMOTE", 2);
  public final static LOCAL_INVITATION_STATE LOCAL_INVITATION_STATE_ACCEPTED_BY_REMOTE = new LOCAL_INVITATION_STATE("LOCAL_INVITATION_STATE_ACCEPTED_BY_REMOTE", 3);
  public final static LOCAL_INVITATION_STATE LOCAL_INVITATION_STATE_REFUSED_BY_REMOTE = new LOCAL_INVITATION_STATE("LOCAL_INVITATION_STATE_REFUSED_BY_REMOTE", 4);
  public final static LOCAL_INVITATION_STATE LOCAL_INVITATION_STATE_CANCELED = new LOCAL_INVITATION_STATE("LOCAL_INVITATION_STATE_CANCELED", 5);
  public final static LOCAL_INVITATION_STATE LOCAL_INVITATION_STATE_FAILURE = new LOCAL_INVITATION_STATE("LOCAL_INVITATION_STATE_FAILURE", 6);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static LOCAL_INVITATION_STATE swigToEnum(int swigValue) {
    // Constants are listed in value order, so for 0 to 6 the index check alone succeeds. For
    // example, swigToEnum(4) returns LOCAL_INVITATION_STATE_REFUSED_BY_REMOTE from swigValues[4].
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LOCAL_INVITATION_STATE.class + " with value " + swigValue);
  }

  public LOCAL_INVITATION_STATE(String swigName) {
    this.swigName = swigName;
    // Post-increment: the new constant takes the current swigNext and the counter moves one past
    // it.
    this.swigValue = swigNext++;
  }

  public LOCAL_INVITATION_STATE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Sets the counter one past the explicit value. After the value-6 constant it stands at 7,
    // until the later declaration of swigNext resets it to 0.
    swigNext = swigValue+1;
  }

  public LOCAL_INVITATION_STATE(String swigName, LOCAL_INVITATION_STATE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static LOCAL_INVITATION_STATE[] swigValues = { LOCAL_INVITATION_STATE_IDLE, LOCAL_INVITATION_STATE_SENT_TO_REMOTE, LOCAL_INVITATION_STATE_RECEIVED_BY_REMOTE, LOCAL_INVITATION_STATE_ACCEPTED_BY_REMOTE, LOCAL_INVITATION_STATE_REFUSED_BY_REMOTE, LOCAL_INVITATION_STATE_CANCELED, LOCAL_INVITATION_STATE_FAILURE };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
