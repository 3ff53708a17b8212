/*
 * Wraps a native messaging service held at swigCPtr and forwards each call to a matching native
 * function together with this object. Results come back either as int status codes or as native
 * pointers, which are wrapped in new Java objects, or returned as null when the pointer is 0.
 * Calls that take a requestId pass the native address of that long-long holder. Event callbacks
 * are registered through initialize or addEventHandler. The attribute-setting calls copy their
 * Java arrays into a temporary native pointer array for the duration of the call.
 */
package io.agora.rtm.jni;

import io.agora.common.AgoraServiceJNI;

public class IRtmService {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IRtmService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IRtmService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owning wrapper cannot be destroyed from Java: the first call clears ownership and throws
   * UnsupportedOperationException with swigCPtr still set. A non-owning wrapper just drops its
   * pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /**
   * Both the handler's native address and the handler object itself are passed, and a null handler
   * is sent as address 0.
   */
  public int initialize(String appId, IRtmServiceEventHandler handler) {
    return AgoraRtmServiceJNI.IRtmService_initialize(swigCPtr, this, appId, IRtmServiceEventHandler.getCPtr(handler), handler);
  }

  public void addEventHandler(IRtmServiceEventHandler handler) {
    AgoraRtmServiceJNI.IRtmService_addEventHandler(swigCPtr, this, IRtmServiceEventHandler.getCPtr(handler), handler);
  }

  public void removeEventHandler(IRtmServiceEventHandler handler) {
    AgoraRtmServiceJNI.IRtmService_removeEventHandler(swigCPtr, this, IRtmServiceEventHandler.getCPtr(handler), handler);
  }

  /**
   * The no-argument and boolean overloads map to different native entry points, and this one
   * supplies no wait flag.
   */
  public void release() {
    AgoraRtmServiceJNI.IRtmService_release__SWIG_1(swigCPtr, this);
  }

  public void release(boolean shouldWait) {
    AgoraRtmServiceJNI.IRtmService_release__SWIG_0(swigCPtr, this, shouldWait);
  }

  public int login(String token, String uid) {
    return AgoraRtmServiceJNI.IRtmService_login(swigCPtr, this, token, uid);
  }

  public int logout() {
    return AgoraRtmServiceJNI.IRtmService_logout(swigCPtr, this);
  }

  public int renewToken(String token) {
    return AgoraRtmServiceJNI.IRtmService_renewToken(swigCPtr, this, token);
  }

  /**
   * A 0 result becomes null. Otherwise the returned IChannel is marked as owning its native
   * object, unlike the messages from createMessage.
   */
  public IChannel createChannel(String channelId, IChannelEventHandler handler) {
    long cPtr = AgoraRtmServiceJNI.IRtmService_createChannel(swigCPtr, this, channelId, IChannelEventHandler.getCPtr(handler), handler);
    return (cPtr == 0) ? null : new IChannel(cPtr, true);
  }

  /**
   * peerIdCount is passed as given, not derived from peerIds.length the way the attribute-key
   * methods below derive their counts.
   */
  public int queryPeersOnlineStatus(String[] peerIds, int peerIdCount, SWIGTYPE_p_long_long requestId) {
    return AgoraRtmServiceJNI.IRtmService_queryPeersOnlineStatus(swigCPtr, this, peerIds, peerIdCount, SWIGTYPE_p_long_long.getCPtr(requestId));
  }

  public int subscribePeersOnlineStatus(String[] peerIds, int peerIdCount, SWIGTYPE_p_long_long requestId) {
    return AgoraRtmServiceJNI.IRtmService_subscribePeersOnlineStatus(swigCPtr, this, peerIds, peerIdCount, SWIGTYPE_p_long_long.getCPtr(requestId));
  }

  public int unsubscribePeersOnlineStatus(String[] peerIds, int peerIdCount, SWIGTYPE_p_long_long requestId) {
    return AgoraRtmServiceJNI.IRtmService_unsubscribePeersOnlineStatus(swigCPtr, this, peerIds, peerIdCount, SWIGTYPE_p_long_long.getCPtr(requestId));
  }

  /**
   * option.swigValue() converts the enum to its native integer, so a null option throws
   * NullPointerException before any native call.
   */
  public int queryPeersBySubscriptionOption(PEER_SUBSCRIPTION_OPTION option, SWIGTYPE_p_long_long requestId) {
    return AgoraRtmServiceJNI.IRtmService_queryPeersBySubscriptionOption(swigCPtr, this, option.swigValue(), SWIGTYPE_p_long_long.getCPtr(requestId));
  }

  public int sendMessageToPeer(String peerId, IMessage message) {
    return AgoraRtmServiceJNI.IRtmService_sendMessageToPeer__SWIG_0(swigCPtr, this, peerId, IMessage.getCPtr(message), message);
  }

  /**
   * Same as the two-argument form plus an options object, and a null option is sent as address 0.
   */
  public int sendMessageToPeer(String peerId, IMessage message, ISendMessageOptions option) {
    return AgoraRtmServiceJNI.IRtmService_sendMessageToPeer__SWIG_1(swigCPtr, this, peerId, IMessage.getCPtr(message), message, ISendMessageOptions.getCPtr(option), option);
  }

  public int setParameters(String parameters) {
    return AgoraRtmServiceJNI.IRtmService_setParameters(swigCPtr, this, parameters);
  }

  public int setLogFile(String filePath) {
    return AgoraRtmServiceJNI.IRtmService_setLogFile(swigCPtr, this, filePath);
  }

  public int setLogFilter(int filter) {
    return AgoraRtmServiceJNI.IRtmService_setLogFilter(swigCPtr, this, filter);
  }

  public int setLogFileSize(int fileSizeInKBytes) {
    return AgoraRtmServiceJNI.IRtmService_setLogFileSize(swigCPtr, this, fileSizeInKBytes);
  }

  /**
   * Each createMessage overload wraps its result with ownership false, so the IMessage never frees
   * its native message itself.
   */
  public IMessage createMessage() {
    long cPtr = AgoraRtmServiceJNI.IRtmService_createMessage__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new IMessage(cPtr, false);
  }

  public IMessage createMessage(String text) {
    long cPtr = AgoraRtmServiceJNI.IRtmService_createMessage__SWIG_1(swigCPtr, this, text);
    return (cPtr == 0) ? null : new IMessage(cPtr, false);
  }

  /**
   * length is passed as given alongside rawMessage rather than computed from rawMessage.length.
   */
  public IMessage createMessage(byte[] rawMessage, int length) {
    long cPtr = AgoraRtmServiceJNI.IRtmService_createMessage__SWIG_2(swigCPtr, this, rawMessage, length);
    return (cPtr == 0) ? null : new IMessage(cPtr, false);
  }

  public IMessage createMessage(byte[] rawMessage, int length, String description) {
    long cPtr = AgoraRtmServiceJNI.IRtmService_createMessage__SWIG_3(swigCPtr, this, rawMessage, length, description);
    return (cPtr == 0) ? null : new IMessage(cPtr, false);
  }

  /**
   * Unlike messages, the returned call manager wrapper owns its native object, and a 0 result
   * yields null.
   */
  public IRtmCallManager getRtmCallManager(IRtmCallEventHandler handler) {
    long cPtr = AgoraRtmServiceJNI.IRtmService_getRtmCallManager(swigCPtr, this, IRtmCallEventHandler.getCPtr(handler), handler);
    return (cPtr == 0) ? null : new IRtmCallManager(cPtr, true);
  }

  /**
   * Builds a native array of attribute addresses with one slot per element; for three attributes
   * that is slots 0 to 2. It passes the array with its length and frees it once the native call
   * returns. A null element is stored as address 0, and a null array throws NullPointerException
   * before anything is allocated.
   */
  public int setLocalUserAttributes(IRtmAttribute[] attributes, SWIGTYPE_p_long_long requestId) {
    int length = attributes.length;
    long ptr = AgoraServiceJNI.newPointerArray(length);
    for (int i = 0; i < length; i++) {
      AgoraServiceJNI.setPointerArrayElement(ptr, i, IRtmAttribute.getCPtr(attributes[i]));
    }
    int _res = AgoraRtmServiceJNI.IRtmService_setLocalUserAttributes(swigCPtr, this, ptr, length, SWIGTYPE_p_long_long.getCPtr(requestId));
    // The temporary array is freed only after the native call has returned, so it stays valid
    // throughout that call, and the result is held in _res until then.
    AgoraServiceJNI.deletePointerArray(ptr);
    return _res;
  }

  public int addOrUpdateLocalUserAttributes(IRtmAttribute[] attributes, SWIGTYPE_p_long_long requestId) {
    int length = attributes.length;
    long ptr = AgoraServiceJNI.newPointerArray(length);
    for (int i = 0; i < length; i++) {
      AgoraServiceJNI.setPointerArrayElement(ptr, i, IRtmAttribute.getCPtr(attributes[i]));
    }
    int _res = AgoraRtmServiceJNI.IRtmService_addOrUpdateLocalUserAttributes(swigCPtr, this, ptr, length, SWIGTYPE_p_long_long.getCPtr(requestId));
    AgoraServiceJNI.deletePointerArray(ptr);
    return _res;
  }

  /**
   * The key count is taken from attributeKeys.length, so a null array throws NullPointerException.
   */
  public int deleteLocalUserAttributesByKeys(String[] attributeKeys, SWIGTYPE_p_long_long requestId) {
    return AgoraRtmServiceJNI.IRtmService_deleteLocalUserAttributesByKeys(swigCPtr, this, attributeKeys, attributeKeys.length, SWIGTYPE_p_long_long.getCPtr(requestId));
  }

  public int clearLocalUserAttributes(SWIGTYPE_p_long_long requestId) {
    return AgoraRtmServiceJNI.IRtmService_clearLocalUserAttributes(swigCPtr, this, SWIGTYPE_p_long_long.getCPtr(requestId));
  }

  public int getUserAttributes(String userId, SWIGTYPE_p_long_long requestId) {
    return AgoraRtmServiceJNI.IRtmService_getUserAttributes(swigCPtr, this, userId, SWIGTYPE_p_long_long.getCPtr(requestId));
  }

  public int getUserAttributesByKeys(String userId, String[] attributeKeys, SWIGTYPE_p_long_long requestId) {
    return AgoraRtmServiceJNI.IRtmService_getUserAttributesByKeys(swigCPtr, this, userId, attributeKeys, attributeKeys.length, SWIGTYPE_p_long_long.getCPtr(requestId));
  }

  /**
   * Uses the same temporary pointer-array pattern as setLocalUserAttributes, and also passes the
   * channel id and the options address. Null options become address 0.
   */
  public int setChannelAttributes(String channelId, IRtmChannelAttribute[] attributes, IChannelAttributeOptions options, SWIGTYPE_p_long_long requestId) {
    int length = attributes.length;
    long ptr = AgoraServiceJNI.newPointerArray(length);
    for (int i = 0; i < length; i++) {
      AgoraServiceJNI.setPointerArrayElement(ptr, i, IRtmChannelAttribute.getCPtr(attributes[i]));
    }
    int _res = AgoraRtmServiceJNI.IRtmService_setChannelAttributes(swigCPtr, this, channelId, ptr, length, IChannelAttributeOptions.getCPtr(options), SWIGTYPE_p_long_long.getCPtr(requestId));
    AgoraServiceJNI.deletePointerArray(ptr);
    return _res;
  }

  public int addOrUpdateChannelAttributes(String channelId, IRtmChannelAttribute[] attributes, IChannelAttributeOptions options, SWIGTYPE_p_long_long requestId) {
    int length = attributes.length;
    long ptr = AgoraServiceJNI.newPointerArray(length);
    for (int i = 0; i < length; i++) {
      AgoraServiceJNI.setPointerArrayElement(ptr, i, IRtmChannelAttribute.getCPtr(attributes[i]));
    }
    int _res = AgoraRtmServiceJNI.IRtmService_addOrUpdateChannelAttributes(swigCPtr, this, channelId, ptr, length, IChannelAttributeOptions.getCPtr(options), SWIGTYPE_p_long_long.getCPtr(requestId));
    AgoraServiceJNI.deletePointerArray(ptr);
    return _res;
  }

  /**
   * Channel attribute deletes and clears also take the options object, passed by its native
   * address.
   */
  public int deleteChannelAttributesByKeys(String channelId, String[] attributeKeys, IChannelAttributeOptions options, SWIGTYPE_p_long_long requestId) {
    return AgoraRtmServiceJNI.IRtmService_deleteChannelAttributesByKeys(swigCPtr, this, channelId, attributeKeys, attributeKeys.length, IChannelAttributeOptions.getCPtr(options), SWIGTYPE_p_long_long.getCPtr(requestId));
  }

  public int clearChannelAttributes(String channelId, IChannelAttributeOptions options, SWIGTYPE_p_long_long requestId) {
    return AgoraRtmServiceJNI.IRtmService_clearChannelAttributes(swigCPtr, this, channelId, IChannelAttributeOptions.getCPtr(options), SWIGTYPE_p_long_long.getCPtr(requestId));
  }

  public int getChannelAttributes(String channelId, SWIGTYPE_p_long_long requestId) {
    return AgoraRtmServiceJNI.IRtmService_getChannelAttributes(swigCPtr, this, channelId, SWIGTYPE_p_long_long.getCPtr(requestId));
  }

  public int getChannelAttributesByKeys(String channelId, String[] attributeKeys, SWIGTYPE_p_long_long requestId) {
    return AgoraRtmServiceJNI.IRtmService_getChannelAttributesByKeys(swigCPtr, this, channelId, attributeKeys, attributeKeys.length, SWIGTYPE_p_long_long.getCPtr(requestId));
  }

  /**
   * The number of channels is channelIds.length, so an empty array passes a count of 0.
   */
  public int getChannelMemberCount(String[] channelIds, SWIGTYPE_p_long_long requestId) {
    return AgoraRtmServiceJNI.IRtmService_getChannelMemberCount(swigCPtr, this, channelIds, channelIds.length, SWIGTYPE_p_long_long.getCPtr(requestId));
  }

}
