/*
 * Mirrors the native states of an invitation received from a peer, from received (1) through
 * accepted, refused and canceled to failure (5). Each constant pairs a name with its int.
 * swigToEnum maps an int reported by the native layer back to the constant, and swigValue gives
 * the int to pass the other way.
 */
package io.agora.rtm.jni;

public final class REMOTE_INVITATION_STATE {
  public final static REMOTE_INVITATION_STATE REMOTE_INVITATION_STATE_INVITATION_RECEIVED = new REMOTE_INVITATION_STATE("REMOTE_INVITATION_STATE_INVITATION_RECEIVED", 1);
  public final static REMOTE_INVITATION_STATE REMOTE_INVITATION_STATE_ACCEPTED = new REMOTE_INVITATION_STATE("REMOTE_INVITATION_STATE_ACCEPTED", 2);
  public final static REMOTE_INVITATION_STATE REMOTE_INVITATION_STATE_REFUSED = new REMOTE_INVITATION_STATE("REMOTE_INVITATION_STATE_REFUSED", 3);
  public final static REMOTE_INVITATION_STATE REMOTE_INVITATION_STATE_CANCELED = new REMOTE_INVITATION_STATE("REMOTE_INVITATION_STATE_CANCELED", 4);
  public final static REMOTE_INVITATION_STATE REMOTE_INVITATION_STATE_FAILURE = new REMOTE_INVITATION_STATE("REMOTE_INVITATION_STATE_FAILURE", 5);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Values 1 to 5 sit at indices 0 to 4, so swigToEnum(2) finds that swigValues[2] holds 3, falls
   * to the loop and returns index 1; 0 or 6 throws IllegalArgumentException.
   */
  public static REMOTE_INVITATION_STATE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + REMOTE_INVITATION_STATE.class + " with value " + swigValue);
  }

  public REMOTE_INVITATION_STATE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public REMOTE_INVITATION_STATE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public REMOTE_INVITATION_STATE(String swigName, REMOTE_INVITATION_STATE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static REMOTE_INVITATION_STATE[] swigValues = { REMOTE_INVITATION_STATE_INVITATION_RECEIVED, REMOTE_INVITATION_STATE_ACCEPTED, REMOTE_INVITATION_STATE_REFUSED, REMOTE_INVITATION_STATE_CANCELED, REMOTE_INVITATION_STATE_FAILURE };
  /**
   * Static fields initialize in text order, so this sets swigNext to 0 after the constants above
   * have moved it; a later name-only constructor would start at 0.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
