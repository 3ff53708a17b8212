/*
 * Base for service-level callbacks that native code invokes. The no-argument constructor creates a
 * native handler and connects it to this Java object, after which login, connection, peer,
 * message, token and attribute events reach the abstract methods a subclass implements. Many
 * callbacks carry a requestId, and those that deliver arrays also pass an explicit count. swigCPtr
 * and swigCMemOwn track the native address and whether delete frees it.
 */
package io.agora.rtm.jni;

public abstract class IRtmServiceEventHandler {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IRtmServiceEventHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IRtmServiceEventHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the object is garbage-collected, so a native handler that is still owned is
   * freed at that point.
   */
  public void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete and the pointer is zeroed afterwards, so
   * repeated calls or a later finalize never free the handler twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AgoraRtmServiceJNI.delete_IRtmServiceEventHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The native handler is created as owned, and director_connect then links it to this object so
   * native callbacks dispatch to the overrides.
   */
  public IRtmServiceEventHandler() {
    this(AgoraRtmServiceJNI.new_IRtmServiceEventHandler(), true);
    AgoraRtmServiceJNI.IRtmServiceEventHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public abstract void onLoginSuccess();

  public abstract void onLoginFailure(LOGIN_ERR_CODE errorCode);

  public abstract void onLogout(LOGOUT_ERR_CODE errorCode);

  public abstract void onConnectionStateChanged(CONNECTION_STATE state, CONNECTION_CHANGE_REASON reason);

  /**
   * peerCount accompanies the array as a separate argument rather than being read from its length.
   */
  public abstract void onQueryPeersOnlineStatusResult(long requestId, PeerOnlineStatus[] peersStatus, int peerCount, QUERY_PEERS_ONLINE_STATUS_ERR errorCode);

  public abstract void onQueryPeersBySubscriptionOptionResult(long requestId, String[] peers, int peerCount, QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR errorCode);

  public abstract void onPeersOnlineStatusChanged(PeerOnlineStatus[] peersStatus, int peerCount);

  public abstract void onSubscriptionRequestResult(long requestId, PEER_SUBSCRIPTION_STATUS_ERR errorCode);

  public abstract void onSendMessageResult(long requestId, PEER_MESSAGE_ERR_CODE errorCode);

  public abstract void onMessageReceivedFromPeer(String peerId, IMessage message);

  public abstract void onRenewTokenResult(String token, RENEW_TOKEN_ERR_CODE errorCode);

  public abstract void onTokenExpired();

  public abstract void onSetLocalUserAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onAddOrUpdateLocalUserAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onDeleteLocalUserAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onClearLocalUserAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onGetUserAttributesResult(long requestId, String userId, IRtmAttribute[] attributes, int numberOfAttributes, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onSetChannelAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onAddOrUpdateChannelAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onDeleteChannelAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onClearChannelAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onGetChannelAttributesResult(long requestId, IRtmChannelAttribute[] attributes, int numberOfAttributes, ATTRIBUTE_OPERATION_ERR errorCode);

  public abstract void onGetChannelMemberCountResult(long requestId, IRtmChannelMemberCount[] members, int memberCount, GET_CHANNEL_MEMBER_COUNT_ERR errorCode);

  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Gives up ownership on both the Java and native sides, so delete and finalize will no longer
   * free the native handler.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    AgoraRtmServiceJNI.IRtmServiceEventHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AgoraRtmServiceJNI.IRtmServiceEventHandler_change_ownership(this, swigCPtr, true);
  }

}
