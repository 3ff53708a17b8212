/*
 * Type-safe enum class for native connection states 1 to 4. Since the numbering starts at 1,
 * swigToEnum resolves every valid int through its linear scan. Any int outside 1..4, including 0,
 * ends in IllegalArgumentException.
 */
package io.agora.rtm.jni;

public final class CONNECTION_STATE {
  public final static CONNECTION_STATE CONNECTION_STATE_DISCONNECTED = new CONNECTION_STATE("CONNECTION_STATE_DISCONNECTED", 1);
  public final static CONNECTION_STATE CONNECTION_STATE_CONNECTING = new CONNECTION_STATE("CONNECTION_STATE_CONNECTING", 2);
  public final static CONNECTION_STATE CONNECTION_STATE_CONNECTED = new CONNECTION_STATE("CONNECTION_STATE_CONNECTED", 3);
  public final static CONNECTION_STATE CONNECTION_STATE_ABORTED = new CONNECTION_STATE("CONNECTION_STATE_ABORTED", 4);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static CONNECTION_STATE swigToEnum(int swigValue) {
    // The index check fails for every value here: swigValues[v] holds v+1, and v = 4 is out of
    // bounds.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // For example, swigToEnum(3) scans indices 0, 1, 2 and returns CONNECTION_STATE_CONNECTED.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + CONNECTION_STATE.class + " with value " + swigValue);
  }

  public CONNECTION_STATE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public CONNECTION_STATE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public CONNECTION_STATE(String swigName, CONNECTION_STATE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Index i holds value i+1; the table order matters only for which constant the scan meets first.
   */
  public static CONNECTION_STATE[] swigValues = { CONNECTION_STATE_DISCONNECTED, CONNECTION_STATE_CONNECTING, CONNECTION_STATE_CONNECTED, CONNECTION_STATE_ABORTED };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
