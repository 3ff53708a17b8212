// Stand-in for the native library's JNI entry class. Native objects are Java objects in one table,
// keyed by handles that are never 0 and never reused; results and events reach the handlers on
// one event thread, in order, never inside the call that caused them.
package io.agora.rtm.jni;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.IntSupplier;
import java.util.function.LongSupplier;

public class AgoraRtmServiceJNI {
  private static final Map<Long, Object> sObjects = new HashMap<>();
  private static long sNextHandle = 1;
  private static long sNextId = 1;
  private static final ExecutorService sEvents = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "rtm-events");
    thread.setDaemon(true);
    return thread;
  });

  public static synchronized long newObject(Object object) {
    // The handle is a key into this table, where the JNI code that SWIG generates would return the
    // address of a native object.
    sObjects.put(sNextHandle, object);
    return sNextHandle++;
  }

  public static synchronized Object getObject(long handle) {
    return sObjects.get(handle);
  }

  public static synchronized void deleteObject(long handle) {
    sObjects.remove(handle);
  }

  private static synchronized void replaceObject(long handle, Object object) {
    if (sObjects.containsKey(handle)) {
      sObjects.put(handle, object);
    }
  }

  /** A new request or message id, written through requestIdPtr when it is not 0. */
  static synchronized long newId(long requestIdPtr) {
    long id = sNextId++;
    Object target = sObjects.get(requestIdPtr);
    if (target instanceof long[]) {
      ((long[]) target)[0] = id;
    }
    return id;
  }

  /** Runs call on the event thread with the handler linked to handle, unless it was deleted. */
  static <H> void post(long handle, Class<H> type, Consumer<H> call) {
    sEvents.execute(() -> {
      Object handler = getObject(handle);
      if (type.isInstance(handler)) {
        call.accept(type.cast(handler));
      }
    });
  }

  /** Gives objects handles for the length of use, as the native side lends event arguments. */
  static void lend(List<?> objects, Consumer<long[]> use) {
    long[] handles = new long[objects.size()];
    for (int i = 0; i < handles.length; i++) {
      handles[i] = newObject(objects.get(i));
    }
    try {
      use.accept(handles);
    } finally {
      for (long handle : handles) {
        deleteObject(handle);
      }
    }
  }

  static <T> T[] proxies(long[] handles, IntFunction<T[]> array, BiFunction<Long, Boolean, T> proxy) {
    T[] proxies = array.apply(handles.length);
    for (int i = 0; i < handles.length; i++) {
      proxies[i] = proxy.apply(handles[i], false);
    }
    return proxies;
  }

  private static int locked(IntSupplier call) {
    synchronized (RtmCloud.LOCK) {
      return call.getAsInt();
    }
  }

  private static long lockedHandle(LongSupplier call) {
    synchronized (RtmCloud.LOCK) {
      return call.getAsLong();
    }
  }

  private static void lockedRun(Runnable call) {
    synchronized (RtmCloud.LOCK) {
      call.run();
    }
  }

  private static NativeService service(long cPtr) {
    return (NativeService) getObject(cPtr);
  }

  private static NativeChannel channel(long cPtr) {
    return (NativeChannel) getObject(cPtr);
  }

  private static NativeCallManager callManager(long cPtr) {
    return (NativeCallManager) getObject(cPtr);
  }

  private static RtmCloud.Message message(long cPtr) {
    return (RtmCloud.Message) getObject(cPtr);
  }

  private static RtmCloud.Attribute attribute(long cPtr) {
    return (RtmCloud.Attribute) getObject(cPtr);
  }

  private static RtmCloud.Options options(long cPtr) {
    return (RtmCloud.Options) getObject(cPtr);
  }

  private static NativeCallManager.LocalCall localCall(long cPtr) {
    return (NativeCallManager.LocalCall) getObject(cPtr);
  }

  private static NativeCallManager.RemoteCall remoteCall(long cPtr) {
    return (NativeCallManager.RemoteCall) getObject(cPtr);
  }

  // director handlers

  public static long new_IRtmServiceEventHandler() {
    return newObject(new Object());
  }

  public static void delete_IRtmServiceEventHandler(long cPtr) {
    deleteObject(cPtr);
  }

  public static void IRtmServiceEventHandler_director_connect(IRtmServiceEventHandler self, long cPtr, boolean memOwn, boolean weakGlobal) {
    // Puts the Java handler in the table under the handle that new_ made, so post finds it;
    // generated SWIG code instead gives self to the native director, which calls back into Java.
    replaceObject(cPtr, self);
  }

  /**
   * Does nothing, while generated SWIG code switches the native director between a strong and a
   * weak reference to the Java handler.
   */
  public static void IRtmServiceEventHandler_change_ownership(IRtmServiceEventHandler self, long cPtr, boolean takeOrRelease) {
  }

  public static long new_IChannelEventHandler() {
    return newObject(new Object());
  }

  public static void delete_IChannelEventHandler(long cPtr) {
    deleteObject(cPtr);
  }

  public static void IChannelEventHandler_director_connect(IChannelEventHandler self, long cPtr, boolean memOwn, boolean weakGlobal) {
    replaceObject(cPtr, self);
  }

  public static void IChannelEventHandler_change_ownership(IChannelEventHandler self, long cPtr, boolean takeOrRelease) {
  }

  public static long new_IRtmCallEventHandler() {
    return newObject(new Object());
  }

  public static void delete_IRtmCallEventHandler(long cPtr) {
    deleteObject(cPtr);
  }

  public static void IRtmCallEventHandler_director_connect(IRtmCallEventHandler self, long cPtr, boolean memOwn, boolean weakGlobal) {
    replaceObject(cPtr, self);
  }

  public static void IRtmCallEventHandler_change_ownership(IRtmCallEventHandler self, long cPtr, boolean takeOrRelease) {
  }

  // IRtmService

  public static int IRtmService_initialize(long cPtr, IRtmService self, String appId, long handler, IRtmServiceEventHandler handler_) {
    return locked(() -> service(cPtr).initialize(appId, handler));
  }

  public static void IRtmService_addEventHandler(long cPtr, IRtmService self, long handler, IRtmServiceEventHandler handler_) {
    lockedRun(() -> service(cPtr).addEventHandler(handler));
  }

  public static void IRtmService_removeEventHandler(long cPtr, IRtmService self, long handler, IRtmServiceEventHandler handler_) {
    lockedRun(() -> service(cPtr).removeEventHandler(handler));
  }

  public static void IRtmService_release__SWIG_0(long cPtr, IRtmService self, boolean shouldWait) {
    // shouldWait is dropped and the release runs as in the overload without it, while the native
    // method receives the flag.
    IRtmService_release__SWIG_1(cPtr, self);
  }

  public static void IRtmService_release__SWIG_1(long cPtr, IRtmService self) {
    lockedRun(() -> service(cPtr).release(cPtr));
  }

  public static int IRtmService_login(long cPtr, IRtmService self, String token, String userId) {
    return locked(() -> service(cPtr).login(token, userId));
  }

  public static int IRtmService_logout(long cPtr, IRtmService self) {
    return locked(() -> service(cPtr).logout());
  }

  public static int IRtmService_renewToken(long cPtr, IRtmService self, String token) {
    return locked(() -> service(cPtr).renewToken(token));
  }

  public static long IRtmService_createChannel(long cPtr, IRtmService self, String channelId, long handler, IChannelEventHandler handler_) {
    return lockedHandle(() -> service(cPtr).createChannel(channelId, handler));
  }

  public static int IRtmService_queryPeersOnlineStatus(long cPtr, IRtmService self, String[] peerIds, int peerCount, long requestId) {
    return locked(() -> service(cPtr).queryPeersOnlineStatus(Arrays.copyOf(peerIds, peerCount), requestId));
  }

  public static int IRtmService_subscribePeersOnlineStatus(long cPtr, IRtmService self, String[] peerIds, int peerCount, long requestId) {
    return locked(() -> service(cPtr).subscribePeersOnlineStatus(Arrays.copyOf(peerIds, peerCount), requestId, true));
  }

  public static int IRtmService_unsubscribePeersOnlineStatus(long cPtr, IRtmService self, String[] peerIds, int peerCount, long requestId) {
    return locked(() -> service(cPtr).subscribePeersOnlineStatus(Arrays.copyOf(peerIds, peerCount), requestId, false));
  }

  public static int IRtmService_queryPeersBySubscriptionOption(long cPtr, IRtmService self, int option, long requestId) {
    return locked(() -> service(cPtr).queryPeersBySubscriptionOption(option, requestId));
  }

  public static int IRtmService_sendMessageToPeer__SWIG_0(long cPtr, IRtmService self, String peerId, long message, IMessage message_) {
    return locked(() -> service(cPtr).sendMessageToPeer(peerId, message(message), false));
  }

  public static int IRtmService_sendMessageToPeer__SWIG_1(long cPtr, IRtmService self, String peerId, long message, IMessage message_, long options, ISendMessageOptions options_) {
    return locked(() -> service(cPtr).sendMessageToPeer(peerId, message(message), options(options).mOfflineMessaging));
  }

  public static int IRtmService_setParameters(long cPtr, IRtmService self, String parameters) {
    return locked(() -> service(cPtr).setParameters(parameters));
  }

  public static int IRtmService_setLogFile(long cPtr, IRtmService self, String filePath) {
    return locked(() -> service(cPtr).setLogFile(filePath));
  }

  public static int IRtmService_setLogFilter(long cPtr, IRtmService self, int filter) {
    return locked(() -> service(cPtr).setLogFilter(filter));
  }

  public static int IRtmService_setLogFileSize(long cPtr, IRtmService self, int fileSizeInKBytes) {
    return locked(() -> service(cPtr).setLogFileSize(fileSizeInKBytes));
  }

  public static long IRtmService_createMessage__SWIG_0(long cPtr, IRtmService self) {
    return IRtmService_createMessage__SWIG_1(cPtr, self, "");
  }

  public static long IRtmService_createMessage__SWIG_1(long cPtr, IRtmService self, String text) {
    return newObject(new RtmCloud.Message(newId(0), MESSAGE_TYPE.MESSAGE_TYPE_TEXT.swigValue(), text, null));
  }

  public static long IRtmService_createMessage__SWIG_2(long cPtr, IRtmService self, byte[] rawMessage, int length) {
    return IRtmService_createMessage__SWIG_3(cPtr, self, rawMessage, length, "");
  }

  public static long IRtmService_createMessage__SWIG_3(long cPtr, IRtmService self, byte[] rawMessage, int length, String description) {
    return newObject(new RtmCloud.Message(newId(0), MESSAGE_TYPE.MESSAGE_TYPE_RAW.swigValue(), description, Arrays.copyOf(rawMessage, length)));
  }

  public static long IRtmService_getRtmCallManager(long cPtr, IRtmService self, long handler, IRtmCallEventHandler handler_) {
    return lockedHandle(() -> service(cPtr).getRtmCallManager(handler));
  }

  public static int IRtmService_setLocalUserAttributes(long cPtr, IRtmService self, long attributes, int length, long requestId) {
    return locked(() -> service(cPtr).changeUserAttributes("setLocalUserAttributes", true, attributes(attributes, length), null, requestId,
        IRtmServiceEventHandler::onSetLocalUserAttributesResult));
  }

  public static int IRtmService_addOrUpdateLocalUserAttributes(long cPtr, IRtmService self, long attributes, int length, long requestId) {
    return locked(() -> service(cPtr).changeUserAttributes("addOrUpdateLocalUserAttributes", false, attributes(attributes, length), null, requestId,
        IRtmServiceEventHandler::onAddOrUpdateLocalUserAttributesResult));
  }

  public static int IRtmService_deleteLocalUserAttributesByKeys(long cPtr, IRtmService self, String[] keys, int length, long requestId) {
    return locked(() -> service(cPtr).changeUserAttributes("deleteLocalUserAttributesByKeys", false, new RtmCloud.Attribute[0], Arrays.copyOf(keys, length), requestId,
        IRtmServiceEventHandler::onDeleteLocalUserAttributesResult));
  }

  public static int IRtmService_clearLocalUserAttributes(long cPtr, IRtmService self, long requestId) {
    return locked(() -> service(cPtr).changeUserAttributes("clearLocalUserAttributes", true, new RtmCloud.Attribute[0], null, requestId,
        IRtmServiceEventHandler::onClearLocalUserAttributesResult));
  }

  public static int IRtmService_getUserAttributes(long cPtr, IRtmService self, String userId, long requestId) {
    return locked(() -> service(cPtr).getUserAttributes(userId, null, requestId));
  }

  public static int IRtmService_getUserAttributesByKeys(long cPtr, IRtmService self, String userId, String[] keys, int length, long requestId) {
    return locked(() -> service(cPtr).getUserAttributes(userId, Arrays.copyOf(keys, length), requestId));
  }

  public static int IRtmService_setChannelAttributes(long cPtr, IRtmService self, String channelId, long attributes, int length, long options, long requestId) {
    return locked(() -> service(cPtr).changeChannelAttributes("setChannelAttributes", channelId, true, attributes(attributes, length), null, options(options), requestId,
        IRtmServiceEventHandler::onSetChannelAttributesResult));
  }

  public static int IRtmService_addOrUpdateChannelAttributes(long cPtr, IRtmService self, String channelId, long attributes, int length, long options, long requestId) {
    return locked(() -> service(cPtr).changeChannelAttributes("addOrUpdateChannelAttributes", channelId, false, attributes(attributes, length), null, options(options), requestId,
        IRtmServiceEventHandler::onAddOrUpdateChannelAttributesResult));
  }

  public static int IRtmService_deleteChannelAttributesByKeys(long cPtr, IRtmService self, String channelId, String[] keys, int length, long options, long requestId) {
    return locked(() -> service(cPtr).changeChannelAttributes("deleteChannelAttributesByKeys", channelId, false, new RtmCloud.Attribute[0], Arrays.copyOf(keys, length), options(options), requestId,
        IRtmServiceEventHandler::onDeleteChannelAttributesResult));
  }

  public static int IRtmService_clearChannelAttributes(long cPtr, IRtmService self, String channelId, long options, long requestId) {
    return locked(() -> service(cPtr).changeChannelAttributes("clearChannelAttributes", channelId, true, new RtmCloud.Attribute[0], null, options(options), requestId,
        IRtmServiceEventHandler::onClearChannelAttributesResult));
  }

  public static int IRtmService_getChannelAttributes(long cPtr, IRtmService self, String channelId, long requestId) {
    return locked(() -> service(cPtr).getChannelAttributes(channelId, null, requestId));
  }

  public static int IRtmService_getChannelAttributesByKeys(long cPtr, IRtmService self, String channelId, String[] keys, int length, long requestId) {
    return locked(() -> service(cPtr).getChannelAttributes(channelId, Arrays.copyOf(keys, length), requestId));
  }

  public static int IRtmService_getChannelMemberCount(long cPtr, IRtmService self, String[] channelIds, int length, long requestId) {
    return locked(() -> service(cPtr).getChannelMemberCount(Arrays.copyOf(channelIds, length), requestId));
  }

  private static RtmCloud.Attribute[] attributes(long array, int length) {
    long[] handles = (long[]) getObject(array);
    RtmCloud.Attribute[] attributes = new RtmCloud.Attribute[length];
    for (int i = 0; i < length; i++) {
      attributes[i] = attribute(handles[i]);
    }
    return attributes;
  }

  // IChannel

  public static int IChannel_join(long cPtr, IChannel self) {
    return locked(() -> channel(cPtr).join());
  }

  public static int IChannel_leave(long cPtr, IChannel self) {
    return locked(() -> channel(cPtr).leave());
  }

  public static int IChannel_getMembers(long cPtr, IChannel self) {
    return locked(() -> channel(cPtr).getMembers());
  }

  public static int IChannel_sendMessage__SWIG_0(long cPtr, IChannel self, long message, IMessage message_) {
    return locked(() -> channel(cPtr).sendMessage(message(message)));
  }

  public static int IChannel_sendMessage__SWIG_1(long cPtr, IChannel self, long message, IMessage message_, long options, ISendMessageOptions options_) {
    // The options handle is ignored and the message is sent as in the overload without options,
    // whereas the native method passes the options to the channel.
    return locked(() -> channel(cPtr).sendMessage(message(message)));
  }

  public static void IChannel_release(long cPtr, IChannel self) {
    lockedRun(() -> channel(cPtr).release(cPtr));
  }

  // IRtmCallManager and the invitations

  public static int IRtmCallManager_sendLocalInvitation(long cPtr, IRtmCallManager self, long invitation, ILocalCallInvitation invitation_) {
    return locked(() -> callManager(cPtr).send(localCall(invitation)));
  }

  public static int IRtmCallManager_cancelLocalInvitation(long cPtr, IRtmCallManager self, long invitation, ILocalCallInvitation invitation_) {
    return locked(() -> callManager(cPtr).cancel(localCall(invitation)));
  }

  public static int IRtmCallManager_acceptRemoteInvitation(long cPtr, IRtmCallManager self, long invitation, IRemoteCallInvitation invitation_) {
    return locked(() -> callManager(cPtr).answer(remoteCall(invitation), true));
  }

  public static int IRtmCallManager_refuseRemoteInvitation(long cPtr, IRtmCallManager self, long invitation, IRemoteCallInvitation invitation_) {
    return locked(() -> callManager(cPtr).answer(remoteCall(invitation), false));
  }

  public static long IRtmCallManager_createLocalCallInvitation(long cPtr, IRtmCallManager self, String calleeId) {
    return lockedHandle(() -> callManager(cPtr).createLocalCallInvitation(calleeId));
  }

  public static void IRtmCallManager_release(long cPtr, IRtmCallManager self) {
    lockedRun(() -> callManager(cPtr).release(cPtr));
  }

  public static long getLocalInvitationKey(ILocalCallInvitation invitation) {
    return ILocalCallInvitation.getCPtr(invitation);
  }

  public static long getRemoteInvitationKey(IRemoteCallInvitation invitation) {
    return IRemoteCallInvitation.getCPtr(invitation);
  }

  public static String ILocalCallInvitation_getResponse(long cPtr, ILocalCallInvitation self) {
    return localCall(cPtr).mResponse;
  }

  public static int ILocalCallInvitation_getState(long cPtr, ILocalCallInvitation self) {
    return localCall(cPtr).mState.swigValue();
  }

  public static void ILocalCallInvitation_setChannelId(long cPtr, ILocalCallInvitation self, String channelId) {
    localCall(cPtr).mChannelId = channelId;
  }

  public static void ILocalCallInvitation_setContent(long cPtr, ILocalCallInvitation self, String content) {
    localCall(cPtr).mContent = content;
  }

  public static void ILocalCallInvitation_release(long cPtr, ILocalCallInvitation self) {
    deleteObject(cPtr);
  }

  public static String IRemoteCallInvitation_getCallerId(long cPtr, IRemoteCallInvitation self) {
    return remoteCall(cPtr).mCallerId;
  }

  public static String IRemoteCallInvitation_getChannelId(long cPtr, IRemoteCallInvitation self) {
    return remoteCall(cPtr).mChannelId;
  }

  public static String IRemoteCallInvitation_getContent(long cPtr, IRemoteCallInvitation self) {
    return remoteCall(cPtr).mContent;
  }

  public static int IRemoteCallInvitation_getState(long cPtr, IRemoteCallInvitation self) {
    return remoteCall(cPtr).mState.swigValue();
  }

  public static void IRemoteCallInvitation_setResponse(long cPtr, IRemoteCallInvitation self, String response) {
    remoteCall(cPtr).mResponse = response;
  }

  public static void IRemoteCallInvitation_release(long cPtr, IRemoteCallInvitation self) {
    deleteObject(cPtr);
  }

  // data objects

  public static long IMessage_getMessageId(long cPtr, IMessage self) {
    return message(cPtr).mId;
  }

  public static int IMessage_getMessageType(long cPtr, IMessage self) {
    return message(cPtr).mType;
  }

  public static String IMessage_getText(long cPtr, IMessage self) {
    return message(cPtr).mText;
  }

  public static void IMessage_setText(long cPtr, IMessage self, String text) {
    message(cPtr).mText = text;
  }

  public static byte[] IMessage_getRawMessageData(long cPtr, IMessage self) {
    return message(cPtr).mRaw;
  }

  public static long IMessage_getServerReceivedTs(long cPtr, IMessage self) {
    return message(cPtr).mServerReceivedTs;
  }

  public static boolean IMessage_isOfflineMessage(long cPtr, IMessage self) {
    return message(cPtr).mOffline;
  }

  public static void IMessage_release(long cPtr, IMessage self) {
    deleteObject(cPtr);
  }

  public static long new_IRtmAttribute() {
    return newObject(new RtmCloud.Attribute(null, null, null, 0));
  }

  public static void delete_IRtmAttribute(long cPtr) {
    deleteObject(cPtr);
  }

  public static void IRtmAttribute_setKey(long cPtr, IRtmAttribute self, String key) {
    attribute(cPtr).mKey = key;
  }

  public static void IRtmAttribute_setValue(long cPtr, IRtmAttribute self, String value) {
    attribute(cPtr).mValue = value;
  }

  public static String IRtmAttribute_getKey(long cPtr, IRtmAttribute self) {
    return attribute(cPtr).mKey;
  }

  public static String IRtmAttribute_getValue(long cPtr, IRtmAttribute self) {
    return attribute(cPtr).mValue;
  }

  public static long new_IRtmChannelAttribute(long rtmServiceHandle) {
    // rtmServiceHandle is ignored and a plain attribute is made, while the native method hands the
    // service handle to the native factory.
    return new_IRtmAttribute();
  }

  public static void delete_IRtmChannelAttribute(long cPtr) {
    deleteObject(cPtr);
  }

  public static void IRtmChannelAttribute_setKey(long cPtr, IRtmChannelAttribute self, String key) {
    attribute(cPtr).mKey = key;
  }

  public static void IRtmChannelAttribute_setValue(long cPtr, IRtmChannelAttribute self, String value) {
    attribute(cPtr).mValue = value;
  }

  public static String IRtmChannelAttribute_getKey(long cPtr, IRtmChannelAttribute self) {
    return attribute(cPtr).mKey;
  }

  public static String IRtmChannelAttribute_getValue(long cPtr, IRtmChannelAttribute self) {
    return attribute(cPtr).mValue;
  }

  public static String IRtmChannelAttribute_getLastUpdateUserId(long cPtr, IRtmChannelAttribute self) {
    return attribute(cPtr).mUserId;
  }

  public static long IRtmChannelAttribute_getLastUpdateTs(long cPtr, IRtmChannelAttribute self) {
    return attribute(cPtr).mUpdateTs;
  }

  public static String IChannelMember_getUserId(long cPtr, IChannelMember self) {
    return ((RtmCloud.Member) getObject(cPtr)).mUserId;
  }

  public static String IChannelMember_getChannelId(long cPtr, IChannelMember self) {
    return ((RtmCloud.Member) getObject(cPtr)).mChannelId;
  }

  public static String IRtmChannelMemberCount_getChannelID(long cPtr, IRtmChannelMemberCount self) {
    return ((RtmCloud.MemberCount) getObject(cPtr)).mChannelId;
  }

  public static int IRtmChannelMemberCount_getMemberCount(long cPtr, IRtmChannelMemberCount self) {
    return ((RtmCloud.MemberCount) getObject(cPtr)).mCount;
  }

  public static String PeerOnlineStatus_getPeerId(long cPtr, PeerOnlineStatus self) {
    return ((RtmCloud.PeerStatus) getObject(cPtr)).mPeerId;
  }

  public static boolean PeerOnlineStatus_getIsOnline(long cPtr, PeerOnlineStatus self) {
    return ((RtmCloud.PeerStatus) getObject(cPtr)).mState == PEER_ONLINE_STATE.PEER_ONLINE_STATE_ONLINE;
  }

  public static int PeerOnlineStatus_getOnlineState(long cPtr, PeerOnlineStatus self) {
    return ((RtmCloud.PeerStatus) getObject(cPtr)).mState.swigValue();
  }

  public static long new_ISendMessageOptions() {
    return newObject(new RtmCloud.Options());
  }

  public static void delete_ISendMessageOptions(long cPtr) {
    deleteObject(cPtr);
  }

  public static void ISendMessageOptions_setEnableOfflineMessaging(long cPtr, ISendMessageOptions self, boolean value) {
    options(cPtr).mOfflineMessaging = value;
  }

  public static void ISendMessageOptions_setEnableHistoricalMessaging(long cPtr, ISendMessageOptions self, boolean value) {
    options(cPtr).mHistoricalMessaging = value;
  }

  public static long new_IChannelAttributeOptions() {
    return newObject(new RtmCloud.Options());
  }

  public static void delete_IChannelAttributeOptions(long cPtr) {
    deleteObject(cPtr);
  }

  public static void IChannelAttributeOptions_setEnableNotificationToChannelMembers(long cPtr, IChannelAttributeOptions self, boolean value) {
    options(cPtr).mNotifyChannelMembers = value;
  }

  public static long new_long_long() {
    // A one-element long array takes the place of the C long long that SWIG's pointer helpers
    // allocate; newId writes a request id into element 0 and long_long_value reads it back.
    return newObject(new long[1]);
  }

  public static void delete_long_long(long cPtr) {
    deleteObject(cPtr);
  }

  public static long long_long_value(long cPtr) {
    return ((long[]) getObject(cPtr))[0];
  }
}
