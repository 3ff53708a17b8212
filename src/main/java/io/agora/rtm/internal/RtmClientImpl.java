/*
 * Connects the public RTM client API to a native RTM service object. Each request method converts
 * its arguments to native types and calls the service while holding mRtmLock. When the native call
 * accepts the request, the method files the caller's callback in a table keyed by the request id,
 * message id or token that the call reports. The inner event handler receives the native results,
 * removes the matching callback under mRtmCallbackLock and completes it outside the lock. Requests
 * rejected at once, or made after release, fail their callback straight away with an error code.
 * Construction creates and initializes the native service, logout tears down every tracked
 * channel, and release detaches the call manager, logs out and frees the native objects.
 */
package io.agora.rtm.internal;

import io.agora.common.AgoraServiceJNI;
import io.agora.common.Logging;
import io.agora.common.LruCache;
import io.agora.common.annotation.NonNull;
import io.agora.rtm.ChannelAttributeOptions;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMemberCount;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import io.agora.rtm.jni.ATTRIBUTE_OPERATION_ERR;
import io.agora.rtm.jni.CONNECTION_CHANGE_REASON;
import io.agora.rtm.jni.CONNECTION_STATE;
import io.agora.rtm.jni.GET_CHANNEL_MEMBER_COUNT_ERR;
import io.agora.rtm.jni.IChannelAttributeOptions;
import io.agora.rtm.jni.IMessage;
import io.agora.rtm.jni.IRtmAttribute;
import io.agora.rtm.jni.IRtmChannelAttribute;
import io.agora.rtm.jni.IRtmChannelMemberCount;
import io.agora.rtm.jni.IRtmService;
import io.agora.rtm.jni.IRtmServiceEventHandler;
import io.agora.rtm.jni.ISendMessageOptions;
import io.agora.rtm.jni.LOGIN_ERR_CODE;
import io.agora.rtm.jni.LOGOUT_ERR_CODE;
import io.agora.rtm.jni.MESSAGE_TYPE;
import io.agora.rtm.jni.PEER_MESSAGE_ERR_CODE;
import io.agora.rtm.jni.PEER_ONLINE_STATE;
import io.agora.rtm.jni.PEER_SUBSCRIPTION_OPTION;
import io.agora.rtm.jni.PEER_SUBSCRIPTION_STATUS_ERR;
import io.agora.rtm.jni.PeerOnlineStatus;
import io.agora.rtm.jni.QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR;
import io.agora.rtm.jni.QUERY_PEERS_ONLINE_STATUS_ERR;
import io.agora.rtm.jni.RENEW_TOKEN_ERR_CODE;
import io.agora.rtm.jni.SWIGTYPE_p_long_long;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Locks are taken in one order: mRtmLock first, then mRtmCallbackLock or the call manager's lock.
 * The native result handlers take only mRtmCallbackLock. Request methods complete failure
 * callbacks after leaving both locks, and handlers call user callbacks only after their locked
 * removal step has finished.
 */
public class RtmClientImpl extends RtmClient {
    public static final String TAG = RtmClientImpl.class.getSimpleName();
    /**
     * Null before the constructor runs and after release. isNativeReady tests this field, so any
     * request method that checks it falls back to its failure path once release has nulled it.
     */
    public IRtmService mRtmServiceNative;
    public RtmServiceEventHandlerNative mRtmEventHandlerNative;
    /**
     * Raw handle returned by createRtmService. It is also passed to each native channel attribute
     * built in convertChannelAttrListToInternal, so those conversions need a completed
     * initialization.
     */
    public long mRtmServiceNativeHandle;
    /**
     * Backed by a WeakHashMap, so a channel drops out of the set once nothing else holds it
     * strongly. In the shown code the set is read and changed only while holding mRtmLock, in
     * createChannel and logout.
     */
    public Set<RtmChannelImpl> mWeakRefChannels = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Zero-length array used only as a monitor. It guards the native service's lifetime, the
     * channel set and the call manager field, and it is always taken before mRtmCallbackLock.
     */
    public final byte[] mRtmLock = new byte[0];
    /**
     * Monitor shared between caller threads and the native result handlers. It guards the login
     * and logout slots and every pending-callback table below, so registering a callback and
     * removing it for a result never interleave.
     */
    public final byte[] mRtmCallbackLock = new byte[0];
    /**
     * Created lazily by getRtmCallManager and detached in release. Its own lock guards its
     * isNativeAttached flag, which both of those methods read before acting.
     */
    public RtmCallManagerImpl rtmCallManager;
    /**
     * Set to true only after the native initialize call returns 0. release clears it first, so a
     * second release returns at once instead of freeing the native objects twice.
     */
    public boolean mIsInitialized = false;
    /**
     * A single slot, not a table. A later login whose native call succeeds overwrites it, so an
     * earlier pending callback then gets no answer from onLoginSuccess or onLoginFailure.
     */
    public ResultCallback<Void> mLoginCallback;
    public ResultCallback<Void> mLogoutCallback;
    /**
     * Keyed by the token string, not by a request id. Two pending renewals with equal tokens share
     * one entry, and the later put replaces the earlier callback. The number passed to each cache
     * constructor here and below sets its size.
     */
    public final LruCache<String, ResultCallback<Void>> mRenewTokenCallbacks =
            new LruCache<>(50);
    /**
     * Keyed by the native message id that sendMessageToPeer reads from the IMessage it built.
     * onSendMessageResult drains it.
     */
    public final LruCache<Long, ResultCallback<Void>> mSendPeerMessageCallbacks =
            new LruCache<>(500);
    public final LruCache<Long, ResultCallback<Map<String, Boolean>>> mQueryOnlineStatusCallbacks =
            new LruCache<>(100);
    /**
     * Filled by both subscribePeersOnlineStatus and unsubscribePeersOnlineStatus.
     * onSubscriptionRequestResult drains it, and distinct request ids keep the two kinds of
     * request apart.
     */
    public final LruCache<Long, ResultCallback<Void>> mSubscribePeersOnlineStatusCallbacks =
            new LruCache<>(100);
    public final LruCache<Long, ResultCallback<Set<String>>>
            mQueryPeersBySubscriptionOptionCallbacks = new LruCache<>(100);
    public final LruCache<Long, ResultCallback<Void>> mSetLocalUserAttrCallbacks =
            new LruCache<>(100);
    public final LruCache<Long, ResultCallback<Void>> mAddOrUpdateLocalUserAttrCallbacks =
            new LruCache<>(100);
    public final LruCache<Long, ResultCallback<Void>> mDeleteLocalUserAttrCallbacks =
            new LruCache<>(100);
    public final LruCache<Long, ResultCallback<Void>> mClearLocalUserAttrCallbacks =
            new LruCache<>(100);
    /**
     * Shared by getUserAttributes and getUserAttributesByKeys. Both are answered through
     * onGetUserAttributesResult.
     */
    public final LruCache<Long, ResultCallback<List<RtmAttribute>>> mGetUserAttrCallbacks =
            new LruCache<>(100);
    /**
     * The set, add-or-update, delete and clear tables for local user and channel attributes are
     * all drained through processAttrResultCallbackSimple.
     */
    public final LruCache<Long, ResultCallback<Void>> mSetChannelAttrCallbacks =
            new LruCache<>(100);
    public final LruCache<Long, ResultCallback<Void>> mAddOrUpdateChannelAttrCallbacks =
            new LruCache<>(100);
    public final LruCache<Long, ResultCallback<Void>> mDeleteChannelAttrCallbacks =
            new LruCache<>(100);
    public final LruCache<Long, ResultCallback<Void>> mClearChannelAttrCallbacks =
            new LruCache<>(100);
    /**
     * Shared by getChannelAttributes and getChannelAttributesByKeys. Both are answered through
     * onGetChannelAttributesResult.
     */
    public final LruCache<Long, ResultCallback<List<RtmChannelAttribute>>> mGetChannelAttrCallbacks =
            new LruCache<>(100);
    public final LruCache<Long, ResultCallback<List<RtmChannelMemberCount>>> mGetChannelMemberCountCallbacks =
            new LruCache<>(100);
    /**
     * Assigned in the constructor. The handlers check it for null and log a warning rather than
     * fail when it is missing.
     */
    public RtmClientListener mClientListener;

    /**
     * A non-static inner class, so each handler reads the enclosing client's callback tables and
     * listener directly. The private constructor means only initRtmService creates one, and
     * release deletes it.
     */
    public class RtmServiceEventHandlerNative extends IRtmServiceEventHandler {
        private RtmServiceEventHandlerNative() {}

        /**
         * Completes one of the void attribute callbacks. A null code is logged and the pending
         * entry stays in place. Otherwise the entry for requestId is removed and completed: OK
         * calls onSuccess(null), and any other code calls onFailure with the code's swig value and
         * name. For example, a result (42, OK) for a request filed under 42 succeeds, and a second
         * result for 42 finds nothing and logs a lost target.
         */
        private void processAttrResultCallbackSimple(long requestId,
                ATTRIBUTE_OPERATION_ERR errCode, LruCache<Long, ResultCallback<Void>> callbacks) {
            if (errCode == null) {
                Logging.e(TAG, "attr result callback with null error code!");
                return;
            }

            ResultCallback<Void> callback;
            // Removing rather than reading under the lock means a given request id can complete
            // its callback only once, even if the native side reports it twice.
            synchronized (mRtmCallbackLock) {
                callback = callbacks.remove(requestId);
            }
            if (callback == null) {
                Logging.e(TAG, "attr result callback target lost!");
                return;
            }

            if (errCode == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(new ErrorInfo(errCode.swigValue(), errCode.toString()));
            }
        }

        @Override
        public void onLoginSuccess() {
            Logging.i(TAG, "onLoginSuccess");
            ResultCallback<Void> func = null;
            // Taking and clearing the slot in one locked step means only one of onLoginSuccess and
            // onLoginFailure can complete a given login callback.
            synchronized (mRtmCallbackLock) {
                if (mLoginCallback != null) {
                    func = mLoginCallback;
                    mLoginCallback = null;
                }
            }

            if (func != null) {
                func.onSuccess(null);
            }
        }

        @Override
        public void onLogout(LOGOUT_ERR_CODE err) {
            Logging.i(TAG, "onLogout, err: " + err);
            // Returning before touching the slot leaves the pending logout callback in place when
            // the native code gives no error value.
            if (err == null) {
                return;
            }

            ResultCallback<Void> func = null;
            synchronized (mRtmCallbackLock) {
                if (mLogoutCallback != null) {
                    func = mLogoutCallback;
                    mLogoutCallback = null;
                }
            }

            if (func != null) {
                if (err == LOGOUT_ERR_CODE.LOGOUT_ERR_OK) {
                    func.onSuccess(null);
                } else {
                    func.onFailure(new ErrorInfo(err.swigValue(), err.toString()));
                }
            }
        }

        @Override
        public void onConnectionStateChanged(CONNECTION_STATE state, CONNECTION_CHANGE_REASON reason) {
            Logging.i(TAG, "onConnectionStateChanged, state: " + state + " reason: " + reason);
            // The listener receives the raw swig integers, not the enum objects. An event with
            // either value null is dropped after logging.
            if (state == null || reason == null) {
                return;
            }

            if (mClientListener == null) {
                Logging.w(TAG, "empty client listener!");
                return;
            }

            mClientListener.onConnectionStateChanged(state.swigValue(), reason.swigValue());
        }

        @Override
        public void onLoginFailure(LOGIN_ERR_CODE err) {
            Logging.e(TAG, "onLoginFailure, err: " + err);
            if (err == null) {
                return;
            }

            ResultCallback<Void> func = null;
            synchronized (mRtmCallbackLock) {
                if (mLoginCallback != null) {
                    func = mLoginCallback;
                    mLoginCallback = null;
                }
            }

            if (func != null) {
                func.onFailure(new ErrorInfo(err.swigValue(), err.toString()));
            }
        }

        @Override
        public void onSendMessageResult(long messageId, PEER_MESSAGE_ERR_CODE err) {
            Logging.d(TAG, "onSendMessageResult, messageId: " + messageId + " err: " + err);
            if (err == null) {
                return;
            }

            // The id matches the key that sendMessageToPeer filed under. A message sent without a
            // callback was never filed, so its result finds nothing and is ignored.
            ResultCallback<Void> func = null;
            synchronized (mRtmCallbackLock) {
                func = mSendPeerMessageCallbacks.remove(messageId);
            }

            if (func != null) {
                if (err == PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_OK) {
                    func.onSuccess(null);
                } else {
                    func.onFailure(new ErrorInfo(err.swigValue(), err.toString()));
                }
            }
        }

        @Override
        public void onRenewTokenResult(String token, RENEW_TOKEN_ERR_CODE err) {
            Logging.d(TAG, "onRenewTokenResult, err: " + err);
            if (err == null) {
                return;
            }

            // The lookup uses the token string passed back by the native side. It must equal the
            // string given to renewToken for the callback to be found.
            ResultCallback<Void> func = null;
            synchronized (mRtmCallbackLock) {
                func = mRenewTokenCallbacks.remove(token);
            }

            if (func != null) {
                if (err == RENEW_TOKEN_ERR_CODE.RENEW_TOKEN_ERR_OK) {
                    func.onSuccess(null);
                } else {
                    func.onFailure(new ErrorInfo(err.swigValue(), err.toString()));
                }
            }
        }

        @Override
        public void onMessageReceivedFromPeer(String peerId, IMessage message) {
            // The whole message is dropped when the peer id is null or empty, the message is null,
            // or no listener is set.
            if (peerId == null || peerId.isEmpty() || message == null || mClientListener == null) {
                Logging.w(TAG, "empty listener or invalid message received!");
                return;
            }

            RtmMessageImpl msg = null;
            // Text messages carry only their text. Raw messages carry the byte payload together
            // with the text. Any other type leaves msg null, and that null is still passed to the
            // listener below.
            if (message.getMessageType() == MESSAGE_TYPE.MESSAGE_TYPE_TEXT) {
                msg = new RtmMessageImpl(message.getText(), message.getServerReceivedTs(), message.isOfflineMessage());
            } else if (message.getMessageType() == MESSAGE_TYPE.MESSAGE_TYPE_RAW) {
                msg = new RtmMessageImpl(message.getRawMessageData(), message.getText(), message.getServerReceivedTs(), message.isOfflineMessage());
            }

            Logging.d(TAG, "onMessageReceivedFromPeer, peerId: " + peerId);
            mClientListener.onMessageReceived(msg, peerId);
        }

        @Override
        public void onTokenExpired() {
            // Without a listener the expiry is only logged. Nothing else in this class reacts to
            // it.
            if (mClientListener == null) {
                Logging.w(TAG, "no listener for token expiration!");
                return;
            }

            Logging.d(TAG, "token expired");
            mClientListener.onTokenExpired();
        }

        @Override
        public void onPeersOnlineStatusChanged(PeerOnlineStatus[] peerOnlineStatusArray, int size) {
            Logging.i(TAG, "onPeersOnlineStatusChanged");
            // size serves only for this early exit. The loop below walks the array's full length.
            if (peerOnlineStatusArray == null || size <= 0) {
                return;
            }

            if (mClientListener == null) {
                Logging.w(TAG, "empty client listener!");
                return;
            }

            // Peer ids repeated in one notification keep the last state seen. States are mapped
            // through convertPeerOnlineState, so 0/1/2 means online/unreachable/offline and -1
            // means anything else.
            Map<String, Integer> peerStatusMap = new HashMap<>();
            for (PeerOnlineStatus status : peerOnlineStatusArray) {
                peerStatusMap.put(status.getPeerId(), convertPeerOnlineState(status.getOnlineState()));
            }

            mClientListener.onPeersOnlineStatusChanged(peerStatusMap);
        }

        @Override
        public void onQueryPeersOnlineStatusResult(long requestId,
                                                   PeerOnlineStatus[] peerOnlineStatusArray, int size, QUERY_PEERS_ONLINE_STATUS_ERR err) {
            // The callback is removed only when err is non-null, so a null code leaves the request
            // pending.
            Logging.d(TAG, "onQueryPeersOnlineStatusResult, err: " + err);
            if (err == null) {
                return;
            }

            ResultCallback<Map<String, Boolean>> func = null;
            synchronized (mRtmCallbackLock) {
                func = mQueryOnlineStatusCallbacks.remove(requestId);
            }

            if (func != null) {
                if (err == QUERY_PEERS_ONLINE_STATUS_ERR.QUERY_PEERS_ONLINE_STATUS_ERR_OK) {
                    // A LinkedHashMap keeps the native order, and size is only a capacity hint. A
                    // null array on success yields an empty map. For example, statuses [a online,
                    // b offline] give {a=true, b=false}, and a repeated peer id keeps its last
                    // value.
                    Map<String, Boolean> statusMap = new LinkedHashMap<>(size);
                    if (peerOnlineStatusArray != null) {
                        for (PeerOnlineStatus status : peerOnlineStatusArray) {
                            statusMap.put(status.getPeerId(), status.getIsOnline());
                        }
                    }

                    func.onSuccess(statusMap);
                } else {
                    func.onFailure(new ErrorInfo(err.swigValue(), err.toString()));
                }
            }
        }

        @Override
        public void onSubscriptionRequestResult(long requestId,
                                                PEER_SUBSCRIPTION_STATUS_ERR err) {
            Logging.d(TAG, "onSubscriptionRequestResult, err: " + err);
            if (err == null) {
                return;
            }

            ResultCallback<Void> func = null;
            synchronized (mRtmCallbackLock) {
                func = mSubscribePeersOnlineStatusCallbacks.remove(requestId);
            }

            if (func != null) {
                if (err == PEER_SUBSCRIPTION_STATUS_ERR.PEER_SUBSCRIPTION_STATUS_ERR_OK) {
                    func.onSuccess(null);
                } else {
                    func.onFailure(new ErrorInfo(err.swigValue(), err.toString()));
                }
            }
        }

        @Override
        public void onQueryPeersBySubscriptionOptionResult(long requestId, String[] peerIds,
                                                           int size, QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR err) {
            // Same shape as the other result handlers: ignore a null code, remove the callback by
            // request id, then succeed or fail outside the lock.
            Logging.d(TAG, "onQueryPeersBySubscriptionOptionResult, err: " + err);
            if (err == null) {
                return;
            }

            ResultCallback<Set<String>> func = null;
            synchronized (mRtmCallbackLock) {
                func = mQueryPeersBySubscriptionOptionCallbacks.remove(requestId);
            }

            if (func != null) {
                if (err == QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR.QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_OK) {
                    // A HashSet collapses repeated peer ids and does not keep the native order.
                    // size is only a capacity hint.
                    Set<String> peerIdSet = new HashSet<>(size);
                    for (String item : peerIds) {
                        peerIdSet.add(item);
                    }

                    func.onSuccess(peerIdSet);
                } else {
                    func.onFailure(new ErrorInfo(err.swigValue(), err.toString()));
                }
            }
        }

        @Override
        public void onSetLocalUserAttributesResult(long requestId, ATTRIBUTE_OPERATION_ERR errCode) {
            Logging.d(TAG, "onSetLocalUserAttributesResult: " + errCode);
            processAttrResultCallbackSimple(requestId, errCode, mSetLocalUserAttrCallbacks);
        }

        @Override
        public void onAddOrUpdateLocalUserAttributesResult(long requestId,
                                                           ATTRIBUTE_OPERATION_ERR errCode) {
            Logging.d(TAG, "onAddOrUpdateLocalUserAttributesResult: " + errCode);
            processAttrResultCallbackSimple(requestId, errCode,
                    mAddOrUpdateLocalUserAttrCallbacks);
        }

        @Override
        public void onDeleteLocalUserAttributesResult(long requestId,
                                                      ATTRIBUTE_OPERATION_ERR errCode) {
            Logging.d(TAG, "onDeleteLocalUserAttributesResult: " + errCode);
            processAttrResultCallbackSimple(requestId, errCode,
                    mDeleteLocalUserAttrCallbacks);
        }

        @Override
        public void onClearLocalUserAttributesResult(long requestId,
                                                     ATTRIBUTE_OPERATION_ERR errCode) {
            Logging.d(TAG, "onClearLocalUserAttributesResult: " + errCode);
            processAttrResultCallbackSimple(requestId, errCode,
                    mClearLocalUserAttrCallbacks);
        }

        @Override
        public void onGetUserAttributesResult(long requestId, String userId,
                                              IRtmAttribute[] attributes, int size, ATTRIBUTE_OPERATION_ERR errCode) {
            Logging.d(TAG, "onGetUserAttributesResult: " + errCode);
            if (errCode == null) {
                Logging.e(TAG, "onGetUserAttributesResult: null error code!");
                return;
            }

            ResultCallback<List<RtmAttribute>> callback;
            synchronized (mRtmCallbackLock) {
                callback = mGetUserAttrCallbacks.remove(requestId);
            }
            if (callback == null) {
                Logging.e(TAG, "onGetUserAttributesResult: callback target lost!");
                return;
            }

            if (errCode == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK) {
                // Each native attribute becomes an RtmAttribute with the same key and value, in
                // array order. The loop is bounded by attributes.length, not size.
                List<RtmAttribute> list = new ArrayList<>();
                for (int i = 0; i < attributes.length; i++) {
                    IRtmAttribute attr = attributes[i];
                    RtmAttribute rtmAttribute = new RtmAttribute(attr.getKey(), attr.getValue());
                    list.add(rtmAttribute);
                }
                callback.onSuccess(list);
            } else {
                callback.onFailure(new ErrorInfo(errCode.swigValue(), errCode.toString()));
            }
        }

        @Override
        public void onSetChannelAttributesResult(long requestId,
                                                 ATTRIBUTE_OPERATION_ERR errCode) {
            Logging.d(TAG, "onSetChannelAttributesResult: " + errCode);
            processAttrResultCallbackSimple(requestId, errCode, mSetChannelAttrCallbacks);
        }

        @Override
        public void onAddOrUpdateChannelAttributesResult(long requestId,
                                                         ATTRIBUTE_OPERATION_ERR errCode) {
            Logging.d(TAG, "onAddOrUpdateChannelAttributesResult: " + errCode);
            processAttrResultCallbackSimple(requestId, errCode,
                    mAddOrUpdateChannelAttrCallbacks);
        }

        @Override
        public void onDeleteChannelAttributesResult(long requestId,
                                                    ATTRIBUTE_OPERATION_ERR errCode) {
            Logging.d(TAG, "onDeleteChannelAttributesResult: " + errCode);
            processAttrResultCallbackSimple(requestId, errCode,
                    mDeleteChannelAttrCallbacks);
        }

        @Override
        public void onClearChannelAttributesResult(long requestId,
                                                   ATTRIBUTE_OPERATION_ERR errCode) {
            Logging.d(TAG, "onClearChannelAttributesResult: " + errCode);
            processAttrResultCallbackSimple(requestId, errCode,
                    mClearChannelAttrCallbacks);
        }

        @Override
        public void onGetChannelAttributesResult(long requestId,
                                                 IRtmChannelAttribute[] attributes, int number,
                                                 ATTRIBUTE_OPERATION_ERR errCode) {
            Logging.d(TAG, "onGetChannelAttributesResult: " + errCode);
            if (errCode == null) {
                Logging.e(TAG, "onGetChannelAttributesResult: null error code!");
                return;
            }

            ResultCallback<List<RtmChannelAttribute>> callback;
            synchronized (mRtmCallbackLock) {
                callback = mGetChannelAttrCallbacks.remove(requestId);
            }
            if (callback == null) {
                Logging.e(TAG, "onGetChannelAttributesResult: callback target lost!");
                return;
            }

            if (errCode == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK) {
                List<RtmChannelAttribute> list = new ArrayList<>();
                for (int i = 0; i < attributes.length; i++) {
                    IRtmChannelAttribute attr = attributes[i];
                    // All four fields are copied, unlike convertChannelAttrListToInternal, which
                    // sends only key and value in the other direction.
                    RtmChannelAttribute rtmAttribute = new RtmChannelAttribute(
                            attr.getKey(), attr.getValue(),
                            attr.getLastUpdateUserId(), attr.getLastUpdateTs()
                    );
                    list.add(rtmAttribute);
                }
                callback.onSuccess(list);
            } else {
                callback.onFailure(new ErrorInfo(errCode.swigValue(),
                        errCode.toString()));
            }
        }

        @Override
        public void onGetChannelMemberCountResult(long requestId, IRtmChannelMemberCount[] memberCountArray, int size, GET_CHANNEL_MEMBER_COUNT_ERR errCode) {
            Logging.d(TAG, "onGetChannelMemberCountResult: " + errCode);
            if (errCode == null) {
                Logging.e(TAG, "onGetChannelMemberCountResult: null error code!");
                return;
            }

            ResultCallback<List<RtmChannelMemberCount>> callback;
            synchronized (mRtmCallbackLock) {
                callback = mGetChannelMemberCountCallbacks.remove(requestId);
            }
            if (callback == null) {
                Logging.e(TAG, "onGetChannelMemberCountResult: callback target lost!");
                return;
            }

            if (errCode == GET_CHANNEL_MEMBER_COUNT_ERR.GET_CHANNEL_MEMBER_COUNT_ERR_OK) {
                List<RtmChannelMemberCount> list = new ArrayList<>();
                for (int i = 0; i < memberCountArray.length; i++) {
                    IRtmChannelMemberCount memberCount = memberCountArray[i];
                    RtmChannelMemberCount rtmChannelMemberCount = new RtmChannelMemberCount(
                            memberCount.getChannelID(),
                            memberCount.getMemberCount()
                    );
                    list.add(rtmChannelMemberCount);
                }
                callback.onSuccess(list);
            } else {
                callback.onFailure(new ErrorInfo(errCode.swigValue(),
                        errCode.toString()));
            }
        }
    }

    /**
     * Its only caller in this class is onPeersOnlineStatusChanged. Each comparison checks identity
     * against one enum constant, so a null state falls through to -1.
     */
    private int convertPeerOnlineState(PEER_ONLINE_STATE nativeState) {
        if (nativeState == PEER_ONLINE_STATE.PEER_ONLINE_STATE_ONLINE) {
            return 0;
        }

        if (nativeState == PEER_ONLINE_STATE.PEER_ONLINE_STATE_UNREACHABLE) {
            return 1;
        }

        if (nativeState == PEER_ONLINE_STATE.PEER_ONLINE_STATE_OFFLINE) {
            return 2;
        }

        return -1;
    }

    /**
     * The listener is stored before the native service and handler exist, so no handler can
     * observe it unset. Bad arguments or a failed native initialize surface as
     * IllegalArgumentException from initRtmService.
     */
    public RtmClientImpl(@NonNull RtmSdkContext sdkContext, @NonNull String appId,
                         @NonNull RtmClientListener clientListener) {
        mClientListener = clientListener;
        initRtmService(sdkContext, appId);
    }

    /**
     * Logs a warning each time it reports false, so requests made after release leave a trace.
     */
    private boolean isNativeReady() {
        if (mRtmServiceNative == null) {
            Logging.w(TAG, "rtm native is not ready");
            return false;
        }
        return true;
    }

    /**
     * The steps run in a fixed order under mRtmLock: create the native service handle, wrap it,
     * build the event handler, then initialize with that handler. If initialize returns nonzero,
     * the exception leaves mIsInitialized false, so a later release returns without freeing the
     * objects already assigned.
     */
    private void initRtmService(RtmSdkContext sdkContext, String appId) {
        if (sdkContext == null || appId == null || appId.isEmpty()) {
            Logging.e(TAG, "empty context or appId!");
            throw new IllegalArgumentException();
        }

        // All six values come from the context and are passed unchanged to createRtmService. The
        // three directory values are read here even though only configDir appears in the log line.
        final String configDir = sdkContext.getConfigDir();
        final String dataDir = sdkContext.getDataDir();
        final String pluginDir = sdkContext.getPluginDir();
        final String deviceId = sdkContext.getDeviceId();
        final String deviceInfo = sdkContext.getDeviceInfo();
        final String systemInfo = sdkContext.getSystemInfo();

        Logging.i(TAG, "Initialize Agora RTM service deviceId '" + deviceId + "' deviceInfo '" + deviceInfo + "' systemInfo '" + systemInfo + "' dir '" + configDir);
        synchronized (mRtmLock) {

            mRtmServiceNativeHandle = AgoraServiceJNI.createRtmService(appId, deviceId, deviceInfo, systemInfo, configDir, dataDir, pluginDir);
            mRtmServiceNative = new IRtmService(mRtmServiceNativeHandle, true);
            mRtmEventHandlerNative = new RtmServiceEventHandlerNative();

            // The handler must exist before this call because initialize receives it. A result of
            // 0 means success, and anything else aborts construction with the code in the message.
            int ret = mRtmServiceNative.initialize(appId, mRtmEventHandlerNative);
            if (ret != 0) {
                throw new IllegalArgumentException(
                        "cannot initialize Agora RTM Service, error: " + ret);
            }

            mIsInitialized = true;
            Logging.d(TAG, "init done. " + "appId: " + appId + " this: " + this);
        }
    }

    /**
     * Builds a native array of the same length and order as the list, copying key and value of
     * each element. An empty list yields an empty array, though the callers reject empty lists
     * first.
     */
    private IRtmAttribute[] convertAttrListToInternal(@NonNull List<RtmAttribute> attributeList) {
        IRtmAttribute[] nativeRtmAttrs = new IRtmAttribute[attributeList.size()];
        for (int i = 0; i < attributeList.size(); i++) {
            RtmAttribute attr = attributeList.get(i);
            IRtmAttribute rtmAttr = new IRtmAttribute();
            rtmAttr.setKey(attr.getKey());
            rtmAttr.setValue(attr.getValue());
            nativeRtmAttrs[i] = rtmAttr;
        }
        return nativeRtmAttrs;
    }

    /**
     * Each native attribute is built with mRtmServiceNativeHandle. Only key and value are copied;
     * the last-update fields of RtmChannelAttribute are not sent.
     */
    private IRtmChannelAttribute[] convertChannelAttrListToInternal(@NonNull List<RtmChannelAttribute> attributeList) {
        IRtmChannelAttribute[] nativeRtmAttrs = new IRtmChannelAttribute[attributeList.size()];
        for (int i = 0; i < attributeList.size(); i++) {
            RtmChannelAttribute attr = attributeList.get(i);
            IRtmChannelAttribute rtmAttr = new IRtmChannelAttribute(mRtmServiceNativeHandle);
            rtmAttr.setKey(attr.getKey());
            rtmAttr.setValue(attr.getValue());
            nativeRtmAttrs[i] = rtmAttr;
        }
        return nativeRtmAttrs;
    }

    /**
     * Copies the single notification flag into a fresh native options object.
     */
    private IChannelAttributeOptions convertChannelAttrOptToInternal(@NonNull ChannelAttributeOptions option) {
        IChannelAttributeOptions nativeOptions = new IChannelAttributeOptions();
        nativeOptions.setEnableNotificationToChannelMembers(option.getEnableNotificationToChannelMembers());
        return nativeOptions;
    }

    /**
     * Runs after every attribute request. OK is a no-op, because the callback is then pending in a
     * table. A null code means no native call happened or the result could not be mapped, and it
     * is reported as FAILURE. A null callback makes the whole method a no-op.
     */
    private void processAttrApiError(ATTRIBUTE_OPERATION_ERR errCode,
                                     ResultCallback<?> callback) {
        if (errCode == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK) {
            return;
        }

        if (callback != null) {
            if (errCode == null) {
                errCode = ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_FAILURE;
            }
            callback.onFailure(new ErrorInfo(errCode.swigValue(), errCode.toString()));
        }
    }

    /**
     * Same rule as processAttrApiError for the member-count request: OK is a no-op, and null
     * becomes FAILURE before the callback is failed.
     */
    private void processGetChannelMemberCountApiError(GET_CHANNEL_MEMBER_COUNT_ERR errCode,
                                                      ResultCallback<?> callback) {
        if (errCode == GET_CHANNEL_MEMBER_COUNT_ERR.GET_CHANNEL_MEMBER_COUNT_ERR_OK) {
            return;
        }

        if (callback != null) {
            if (errCode == null) {
                errCode = GET_CHANNEL_MEMBER_COUNT_ERR.GET_CHANNEL_MEMBER_COUNT_ERR_FAILURE;
            }
            callback.onFailure(new ErrorInfo(errCode.swigValue(), errCode.toString()));
        }
    }

    @Override
    public void release() {
        Logging.i(TAG, "release " + this);
        synchronized (mRtmLock) {
            if (!mIsInitialized) {
                return;
            }

            mIsInitialized = false;

            // The call manager is detached only while its own lock shows it attached, so a manager
            // detached earlier is not detached twice.
            if (rtmCallManager != null) {
                synchronized (rtmCallManager.lock) {
                    if (rtmCallManager.isNativeAttached) {
                        rtmCallManager.detach();
                    }
                }
            }

            // automatically logout if we have not done so
            Logging.i(TAG, "force logout while destroying");
            // Passing a null callback means the logout result is not filed, and any channel left
            // in the set is left and detached here.
            logout(null);

            mRtmServiceNative.release(true);
            mRtmServiceNative = null;

            mRtmEventHandlerNative.delete();
            mRtmEventHandlerNative = null;
        }
    }

    @Override
    public void login(String token, String userId, ResultCallback<Void> callback) {
        // Masks the token in the log, keeping four characters at each end. For example,
        // "abcdefghij" logs as "abcd****ghij", and a null token or one shorter than 8 characters
        // logs as "invalid!".
        Logging.i(TAG, "login token: " + ((token == null || token.length() < 8) ? "invalid!" : (token.substring(0, 4) + "****" + token.substring(token.length() - 4))) + " uid: " + userId + " cb: " + callback);

        LOGIN_ERR_CODE errCode = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                // Holding the callback lock across the native call and the slot assignment means a
                // login result cannot take the slot before it is filled.
                synchronized (mRtmCallbackLock) {
                    int ret = mRtmServiceNative.login(token, userId);
                    Logging.i(TAG, "login ret: " + ret);
                    errCode = RtmSdkContext.swigValueToEnumSafe(ret, LOGIN_ERR_CODE.class);
                    if (errCode == LOGIN_ERR_CODE.LOGIN_ERR_OK) {
                        mLoginCallback = callback;
                    }
                }
            }
        }

        // errCode stays null when the native service is released, or when the return value cannot
        // be mapped, and is then reported as LOGIN_ERR_UNKNOWN.
        if (errCode != LOGIN_ERR_CODE.LOGIN_ERR_OK && callback != null) {
            if (errCode == null) {
                errCode = LOGIN_ERR_CODE.LOGIN_ERR_UNKNOWN;
            }
            callback.onFailure(new ErrorInfo(errCode.swigValue(), errCode.toString()));
        }
    }

    @Override
    public void logout(ResultCallback<Void> callback) {
        Logging.i(TAG, "logout");

        LOGOUT_ERR_CODE errCode = null;
        synchronized (mRtmLock) {
            Logging.i(TAG, "clean up channels while logging out");
            // Each tracked channel is left with no callback and then detached. The set is emptied
            // afterwards so createChannel starts fresh.
            for (RtmChannelImpl item : mWeakRefChannels) {
                if (item != null) {
                    Logging.i(TAG, "force leave channel " + item.getId());
                    item.leave(null);
                    item.detach();
                }
            }
            mWeakRefChannels.clear();

            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    int ret = mRtmServiceNative.logout();
                    Logging.i(TAG, "logout ret: " + ret);
                    errCode = RtmSdkContext.swigValueToEnumSafe(ret, LOGOUT_ERR_CODE.class);
                    if (errCode == LOGOUT_ERR_CODE.LOGOUT_ERR_OK) {
                        mLogoutCallback = callback;
                    }
                }
            }
        }

        if (errCode != LOGOUT_ERR_CODE.LOGOUT_ERR_OK && callback != null) {
            if (errCode == null) {
                errCode = LOGOUT_ERR_CODE.LOGOUT_ERR_REJECTED;
            }
            callback.onFailure(new ErrorInfo(errCode.swigValue(), errCode.toString()));
        }
    }

    @Override
    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        synchronized (mRtmLock) {
            RtmChannelImpl oldChannel = null;
            for (RtmChannelImpl item : mWeakRefChannels) {
                if (!item.getId().equals(channelId)) {
                    continue;
                }

                if (item.isChannelNativeReady()) {
                    Logging.w(TAG, "channel " + channelId + " created already");
                    return item;
                }

                oldChannel = item;
                break;
            }

            if (oldChannel != null) {
                mWeakRefChannels.remove(oldChannel);
            }

            Logging.i(TAG, "createChannel " + channelId);
            // The channel object is built before the readiness check. When that check throws, the
            // object is simply not added to the set.
            RtmChannelImpl channel = new RtmChannelImpl(channelId, listener);
            if (!isNativeReady()) {
                throw new RuntimeException("RtmClient instance is released!");
            }
            if (!channel.attach(this)) {
                throw new RuntimeException(
                        "not allowed to create the channel or size over limit!");
            }
            mWeakRefChannels.add(channel);
            return channel;
        }
    }

    @Override
    public int setParameters(String params) {
        // Hands the string to the native service unchanged and returns its integer result.
        return mRtmServiceNative.setParameters(params);
    }

    /**
     * Locale.US fixes the number format, so %f always uses a dot as the decimal separator whatever
     * the device locale.
     */
    public static String formatString(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /**
     * Builds a one-key JSON object. For example, ("k", true) becomes {"k":true}.
     */
    private int setParameter(String key, boolean value) {
        return setParameters(formatString("{\"%s\":%b}", key, value));
    }

    private int setParameter(String key, int value) {
        return setParameters(formatString("{\"%s\":%d}", key, value));
    }

    private int setParameter(String key, long value) {
        return setParameters(formatString("{\"%s\":%d}", key, value));
    }

    /**
     * %f prints six decimals, so ("k", 0.5) becomes {"k":0.500000}.
     */
    private int setParameter(String key, double value) {
        return setParameters(formatString("{\"%s\":%f}", key, value));
    }

    /**
     * The value is wrapped in quotes as given, so ("k", "v") becomes {"k":"v"}.
     */
    private int setParameter(String key, String value) {
        return setParameters(formatString("{\"%s\":\"%s\"}", key, value));
    }

    /**
     * The json argument is inserted without quotes, so ("k", "{\"a\":1}") becomes {"k":{"a":1}}.
     */
    private int setParameterObject(String key, String json) {
        return setParameters(formatString("{\"%s\":%s}", key, json));
    }

    @Override
    public int setLogFile(String filePath) {
        // The three log settings pass straight through and return the native integer result.
        return mRtmServiceNative.setLogFile(filePath);
    }

    @Override
    public int setLogFilter(int filter) {
        return mRtmServiceNative.setLogFilter(filter);
    }

    @Override
    public int setLogFileSize(int fileSize) {
        return mRtmServiceNative.setLogFileSize(fileSize);
    }

    @Override
    public void sendMessageToPeer(String peerId, RtmMessage message, ResultCallback<Void> callback) {
        // Null options select the plain native send without offline or historical flags.
        sendMessageToPeer(peerId, message, null, callback);
    }

    @Override
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        // The message type is an int compared against the native swig values. Only text and raw
        // types produce a native message, and any other type ends in the FAILURE path below.
        Logging.d(TAG, "sendMessageToPeer peerId: " + peerId + " options: " + options);
        PEER_MESSAGE_ERR_CODE errCode = null;
        synchronized (mRtmLock) {
            if (isNativeReady() && peerId != null && message != null) {
                IMessage nativeMessage = null;
                if (message.getMessageType() == MESSAGE_TYPE.MESSAGE_TYPE_TEXT.swigValue()) {
                    nativeMessage = mRtmServiceNative.createMessage(message.getText());
                } else if (message.getMessageType() == MESSAGE_TYPE.MESSAGE_TYPE_RAW.swigValue()) {
                    byte[] rawData = message.getRawMessage();
                    // A raw message with empty text uses the two-argument native constructor.
                    // Otherwise the text is passed as the third argument.
                    if(message.getText().isEmpty()){
                        nativeMessage = mRtmServiceNative.createMessage(rawData, rawData.length);
                    }else{
                        nativeMessage = mRtmServiceNative.createMessage(rawData, rawData.length, message.getText());
                    }
                }

                if (nativeMessage != null) {
                    // The text is set again on whichever native message was built, so both
                    // branches carry the caller's text.
                    nativeMessage.setText(message.getText());
                    synchronized (mRtmCallbackLock) {
                        int ret;
                        // With options, the two flags are copied onto a fresh native options
                        // object and the three-argument send is used.
                        if (options == null) {
                            ret = mRtmServiceNative.sendMessageToPeer(peerId, nativeMessage);
                        } else {
                            ISendMessageOptions nativeOptions = new ISendMessageOptions();
                            nativeOptions.setEnableOfflineMessaging(options.enableOfflineMessaging);
                            nativeOptions.setEnableHistoricalMessaging(options.enableHistoricalMessaging);
                            ret = mRtmServiceNative.sendMessageToPeer(peerId, nativeMessage, nativeOptions);
                        }
                        Logging.d(TAG, "sendMessageToPeer peerId: " + peerId + " ret: " + ret);
                        errCode = RtmSdkContext.swigValueToEnumSafe(ret, PEER_MESSAGE_ERR_CODE.class);
                        if (errCode == PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_OK && callback != null) {
                            // The callback is filed under the native message id, read before the
                            // native message is released below.
                            mSendPeerMessageCallbacks.put(nativeMessage.getMessageId(), callback);
                        }
                    }
                    // Released whether or not the send succeeded. Only its id outlives it, as the
                    // table key.
                    nativeMessage.release();
                }
            }
        }

        // Covers a released client, a null peer id or message, an unsupported type and a rejected
        // send. A null code becomes PEER_MESSAGE_ERR_FAILURE.
        if (errCode != PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_OK && callback != null) {
            if (errCode == null) {
                errCode = PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_FAILURE;
            }
            callback.onFailure(new ErrorInfo(errCode.swigValue(), errCode.toString()));
        }
    }

    @Override
    public void renewToken(String token, ResultCallback<Void> callback) {
        // Uses the same masking as login, so only the first and last four characters of a token of
        // at least 8 characters appear in the log.
        Logging.i(TAG, "renewToken: " + ((token == null || token.length() < 8) ? "invalid!" : (token.substring(0, 4) + "****" + token.substring(token.length() - 4))));

        RENEW_TOKEN_ERR_CODE errCode = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    int ret = mRtmServiceNative.renewToken(token);
                    Logging.i(TAG, "renewToken ret: " + ret);
                    errCode = RtmSdkContext.swigValueToEnumSafe(ret, RENEW_TOKEN_ERR_CODE.class);
                    // The pending entry is keyed by the token itself, which is how
                    // onRenewTokenResult finds it again.
                    if (errCode == RENEW_TOKEN_ERR_CODE.RENEW_TOKEN_ERR_OK && callback != null) {
                        mRenewTokenCallbacks.put(token, callback);
                    }
                }
            }
        }

        if (errCode != RENEW_TOKEN_ERR_CODE.RENEW_TOKEN_ERR_OK && callback != null) {
            if (errCode == null) {
                errCode = RENEW_TOKEN_ERR_CODE.RENEW_TOKEN_ERR_FAILURE;
            }
            callback.onFailure(new ErrorInfo(errCode.swigValue(), errCode.toString()));
        }
    }

    @Override
    public void setLocalUserAttributes(List<RtmAttribute> attributeList,
                                       ResultCallback<Void> callback) {
        Logging.i(TAG, "setLocalUserAttributes");
        if (attributeList == null || attributeList.isEmpty()) {
            Logging.e(TAG, "attribute list is null or empty!");
            processAttrApiError(ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT, callback);
            return;
        }

        IRtmAttribute[] nativeRtmAttrs = convertAttrListToInternal(attributeList);

        ATTRIBUTE_OPERATION_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    // The native call writes the new request id into this holder. dereference
                    // reads it back, and the callback is filed under that value. For example, a
                    // call that reports id 7 files the callback under 7, and
                    // onSetLocalUserAttributesResult(7, OK) later completes it.
                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.setLocalUserAttributes(nativeRtmAttrs, requestId);
                    Logging.i(TAG, "setLocalUserAttributes ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc, ATTRIBUTE_OPERATION_ERR.class);
                    if (ret == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK && callback != null) {
                        mSetLocalUserAttrCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        // Completes the callback with a failure unless the request was accepted and filed above.
        processAttrApiError(ret, callback);
    }

    @Override
    public void addOrUpdateLocalUserAttributes(List<RtmAttribute> attributeList,
                                               ResultCallback<Void> callback) {
        Logging.i(TAG, "addOrUpdateLocalUserAttributes");
        if (attributeList == null || attributeList.isEmpty()) {
            Logging.e(TAG, "attribute list is null or empty!");
            processAttrApiError(ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT, callback);
            return;
        }

        IRtmAttribute[] nativeRtmAttrs = convertAttrListToInternal(attributeList);
        ATTRIBUTE_OPERATION_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.addOrUpdateLocalUserAttributes(nativeRtmAttrs, requestId);
                    Logging.i(TAG, "addOrUpdateLocalUserAttributes ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc, ATTRIBUTE_OPERATION_ERR.class);
                    if (ret == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK && callback != null) {
                        mAddOrUpdateLocalUserAttrCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        processAttrApiError(ret, callback);
    }

    @Override
    public void deleteLocalUserAttributesByKeys(List<String> keyList,
                                                ResultCallback<Void> callback) {
        Logging.i(TAG, "deleteLocalUserAttributesByKeys");
        if (keyList == null || keyList.isEmpty()) {
            Logging.e(TAG, "attribute keys is null or empty!");
            processAttrApiError(ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT, callback);
            return;
        }

        ATTRIBUTE_OPERATION_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.deleteLocalUserAttributesByKeys(
                            keyList.toArray(new String[0]), requestId);
                    Logging.i(TAG, "deleteLocalUserAttributesByKeys ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc, ATTRIBUTE_OPERATION_ERR.class);
                    if (ret == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK && callback != null) {
                        mDeleteLocalUserAttrCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        processAttrApiError(ret, callback);
    }

    @Override
    public void clearLocalUserAttributes(ResultCallback<Void> callback) {
        Logging.i(TAG, "clearLocalUserAttributes");

        ATTRIBUTE_OPERATION_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.clearLocalUserAttributes(requestId);
                    Logging.i(TAG, "clearLocalUserAttributes ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc, ATTRIBUTE_OPERATION_ERR.class);
                    if (ret == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK && callback != null) {
                        mClearLocalUserAttrCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        processAttrApiError(ret, callback);
    }

    @Override
    public void getUserAttributes(String userId, ResultCallback<List<RtmAttribute>> callback) {
        Logging.i(TAG, "getUserAttributes");

        ATTRIBUTE_OPERATION_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.getUserAttributes(userId, requestId);
                    Logging.i(TAG, "getUserAttributes ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc, ATTRIBUTE_OPERATION_ERR.class);
                    if (ret == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK && callback != null) {
                        mGetUserAttrCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        processAttrApiError(ret, callback);
    }

    @Override
    public void getUserAttributesByKeys(String userId, List<String> keyList,
                                        ResultCallback<List<RtmAttribute>> callback) {
        Logging.i(TAG, "getUserAttributesByKeys");
        if (keyList == null || keyList.isEmpty()) {
            Logging.e(TAG, "attribute keys is null or empty!");
            processAttrApiError(ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT, callback);
            return;
        }

        ATTRIBUTE_OPERATION_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.getUserAttributesByKeys(userId,
                            keyList.toArray(new String[0]), requestId);
                    Logging.i(TAG, "getUserAttributesByKeys ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc, ATTRIBUTE_OPERATION_ERR.class);
                    if (ret == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK && callback != null) {
                        mGetUserAttrCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        processAttrApiError(ret, callback);
    }

    @Override
    public void setChannelAttributes(String channelId, List<RtmChannelAttribute> attributeList,
                                     ChannelAttributeOptions options, ResultCallback<Void> callback) {
        Logging.i(TAG, "setChannelAttributes");
        if (attributeList == null || attributeList.isEmpty()) {
            Logging.e(TAG, "attribute list is null or empty!");
            processAttrApiError(ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT, callback);
            return;
        }

        IRtmChannelAttribute[] nativeRtmChannelAttrs =
                convertChannelAttrListToInternal(attributeList);
        IChannelAttributeOptions nativeOptions = convertChannelAttrOptToInternal(options);

        ATTRIBUTE_OPERATION_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.setChannelAttributes(channelId,
                            nativeRtmChannelAttrs, nativeOptions, requestId);
                    Logging.i(TAG, "setChannelAttributes ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc, ATTRIBUTE_OPERATION_ERR.class);
                    if (ret == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK && callback != null) {
                        mSetChannelAttrCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        processAttrApiError(ret, callback);
    }

    @Override
    public void addOrUpdateChannelAttributes(String channelId,
                                             List<RtmChannelAttribute> attributeList,
                                             ChannelAttributeOptions options, ResultCallback<Void> callback) {
        Logging.i(TAG, "addOrUpdateChannelAttributes");
        if (attributeList == null || attributeList.isEmpty()) {
            Logging.e(TAG, "attribute list is null or empty!");
            processAttrApiError(ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT, callback);
            return;
        }

        IRtmChannelAttribute[] nativeRtmChannelAttrs =
                convertChannelAttrListToInternal(attributeList);
        IChannelAttributeOptions nativeOptions = convertChannelAttrOptToInternal(options);

        ATTRIBUTE_OPERATION_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.addOrUpdateChannelAttributes(channelId,
                            nativeRtmChannelAttrs, nativeOptions, requestId);
                    Logging.i(TAG, "addOrUpdateChannelAttributes ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc, ATTRIBUTE_OPERATION_ERR.class);
                    if (ret == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK && callback != null) {
                        mAddOrUpdateChannelAttrCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        processAttrApiError(ret, callback);
    }

    @Override
    public void deleteChannelAttributesByKeys(String channelId, List<String> keyList,
                                              ChannelAttributeOptions options, ResultCallback<Void> callback) {
        Logging.i(TAG, "deleteChannelAttributesByKeys");
        if (keyList == null || keyList.isEmpty()) {
            Logging.e(TAG, "attribute keys is null or empty!");
            processAttrApiError(ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT, callback);
            return;
        }

        IChannelAttributeOptions nativeOptions = convertChannelAttrOptToInternal(options);

        ATTRIBUTE_OPERATION_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.deleteChannelAttributesByKeys(channelId,
                            keyList.toArray(new String[0]), nativeOptions, requestId);
                    Logging.i(TAG, "deleteChannelAttributesByKeys ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc, ATTRIBUTE_OPERATION_ERR.class);
                    if (ret == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK && callback != null) {
                        mDeleteChannelAttrCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        processAttrApiError(ret, callback);
    }

    @Override
    public void clearChannelAttributes(String channelId, ChannelAttributeOptions options,
                                       ResultCallback<Void> callback) {
        Logging.i(TAG, "clearChannelAttributes");

        IChannelAttributeOptions nativeOptions = convertChannelAttrOptToInternal(options);
        ATTRIBUTE_OPERATION_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.clearChannelAttributes(channelId, nativeOptions,
                            requestId);
                    Logging.i(TAG, "clearChannelAttributes ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc, ATTRIBUTE_OPERATION_ERR.class);
                    if (ret == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK && callback != null) {
                        mClearChannelAttrCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        processAttrApiError(ret, callback);
    }

    @Override
    public void getChannelAttributes(String channelId,
                                     ResultCallback<List<RtmChannelAttribute>> callback) {
        Logging.i(TAG, "getChannelAttributes");

        ATTRIBUTE_OPERATION_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.getChannelAttributes(channelId, requestId);
                    Logging.i(TAG, "getChannelAttributes ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc, ATTRIBUTE_OPERATION_ERR.class);
                    if (ret == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK && callback != null) {
                        mGetChannelAttrCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        processAttrApiError(ret, callback);
    }

    @Override
    public void getChannelAttributesByKeys(String channelId, List<String> keyList,
                                           ResultCallback<List<RtmChannelAttribute>> callback) {
        Logging.i(TAG, "getChannelAttributesByKeys");
        if (keyList == null || keyList.isEmpty()) {
            Logging.e(TAG, "attribute keys is null or empty!");
            processAttrApiError(ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT, callback);
            return;
        }

        ATTRIBUTE_OPERATION_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.getChannelAttributesByKeys(channelId,
                            keyList.toArray(new String[0]), requestId);
                    Logging.i(TAG, "getChannelAttributesByKeys ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc, ATTRIBUTE_OPERATION_ERR.class);
                    if (ret == ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_OK && callback != null) {
                        mGetChannelAttrCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        processAttrApiError(ret, callback);
    }

    @Override
    public RtmMessage createMessage() {
        return new RtmMessageImpl("");
    }

    @Override
    public RtmMessage createMessage(final String text) {
        return new RtmMessageImpl(text);
    }

    @Override
    public RtmMessage createMessage(final byte[] data) {
        return new RtmMessageImpl(data);
    }

    @Override
    public RtmMessage createMessage(final byte[] data, final String description) {
        return new RtmMessageImpl(data, description);
    }

    @Override
    public RtmCallManager getRtmCallManager() {
        Logging.i(TAG, "getRtmCallManager");

        synchronized (mRtmLock) {
            if (rtmCallManager != null) {
                synchronized (rtmCallManager.lock) {
                    if (rtmCallManager.isNativeAttached) {
                        return rtmCallManager;
                    }
                }
            }

            rtmCallManager = new RtmCallManagerImpl();
            // The short-circuit means attach is not tried at all once the native service is gone.
            boolean rc = isNativeReady() && rtmCallManager.attach(this);

            return rc ? rtmCallManager : null;
        }
    }

    @Override
    public void subscribePeersOnlineStatus(Set<String> peerIdSet, ResultCallback<Void> callback) {
        Logging.i(TAG, "subscribePeersOnlineStatus");

        PEER_SUBSCRIPTION_STATUS_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    String[] peerIdArray = new String[0];
                    if (peerIdSet != null && !peerIdSet.isEmpty()) {
                        peerIdArray = peerIdSet.toArray(peerIdArray);
                    }

                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.subscribePeersOnlineStatus(peerIdArray,
                            peerIdArray.length, requestId);
                    Logging.i(TAG, "subscribePeersOnlineStatus, ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc, PEER_SUBSCRIPTION_STATUS_ERR.class);
                    if (ret == PEER_SUBSCRIPTION_STATUS_ERR.PEER_SUBSCRIPTION_STATUS_ERR_OK && callback != null) {
                        mSubscribePeersOnlineStatusCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        if (ret != PEER_SUBSCRIPTION_STATUS_ERR.PEER_SUBSCRIPTION_STATUS_ERR_OK
                && callback != null) {
            if (ret == null) {
                ret = PEER_SUBSCRIPTION_STATUS_ERR.PEER_SUBSCRIPTION_STATUS_ERR_FAILURE;
            }
            callback.onFailure(new ErrorInfo(ret.swigValue(), ret.toString()));
        }
    }

    @Override
    public void unsubscribePeersOnlineStatus(Set<String> peerIdSet, ResultCallback<Void> callback) {
        Logging.i(TAG, "unsubscribePeersOnlineStatus");

        PEER_SUBSCRIPTION_STATUS_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    String[] peerIdArray = new String[0];
                    if (peerIdSet != null && !peerIdSet.isEmpty()) {
                        peerIdArray = peerIdSet.toArray(peerIdArray);
                    }

                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.unsubscribePeersOnlineStatus(peerIdArray,
                            peerIdArray.length, requestId);
                    Logging.i(TAG, "unsubscribePeersOnlineStatus, ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc, PEER_SUBSCRIPTION_STATUS_ERR.class);
                    if (ret == PEER_SUBSCRIPTION_STATUS_ERR.PEER_SUBSCRIPTION_STATUS_ERR_OK && callback != null) {
                        mSubscribePeersOnlineStatusCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        if (ret != PEER_SUBSCRIPTION_STATUS_ERR.PEER_SUBSCRIPTION_STATUS_ERR_OK
                && callback != null) {
            if (ret == null) {
                ret = PEER_SUBSCRIPTION_STATUS_ERR.PEER_SUBSCRIPTION_STATUS_ERR_FAILURE;
            }
            callback.onFailure(new ErrorInfo(ret.swigValue(), ret.toString()));
        }
    }

    @Override
    public void queryPeersOnlineStatus(Set<String> peerIdSet,
                                       ResultCallback<Map<String, Boolean>> callback) {
        Logging.i(TAG, "queryPeersOnlineStatus");

        QUERY_PEERS_ONLINE_STATUS_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    String[] peerIdArray = new String[0];
                    if (peerIdSet != null && !peerIdSet.isEmpty()) {
                        peerIdArray = peerIdSet.toArray(peerIdArray);
                    }

                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.queryPeersOnlineStatus(peerIdArray,
                            peerIdArray.length, requestId);
                    Logging.i(TAG, "queryPeersOnlineStatus, ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc,
                            QUERY_PEERS_ONLINE_STATUS_ERR.class);
                    if (ret == QUERY_PEERS_ONLINE_STATUS_ERR.QUERY_PEERS_ONLINE_STATUS_ERR_OK && callback != null) {
                        mQueryOnlineStatusCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        if (ret != QUERY_PEERS_ONLINE_STATUS_ERR.QUERY_PEERS_ONLINE_STATUS_ERR_OK
                && callback != null) {
            if (ret == null) {
                ret = QUERY_PEERS_ONLINE_STATUS_ERR.QUERY_PEERS_ONLINE_STATUS_ERR_FAILURE;
            }
            callback.onFailure(new ErrorInfo(ret.swigValue(), ret.toString()));
        }
    }

    @Override
    public void queryPeersBySubscriptionOption(Integer subscriptionOption,
                                               ResultCallback<Set<String>> callback) {
        Logging.i(TAG, "queryPeersBySubscriptionOption");
        // only the online status option is supported
        if (subscriptionOption == null || subscriptionOption.intValue()
                != PEER_SUBSCRIPTION_OPTION.PEER_SUBSCRIPTION_OPTION_ONLINE_STATUS.swigValue()) {
            Logging.e(TAG, "invalid subscription option");
            if (callback != null) {
                QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR err =
                        QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR.QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_FAILURE;
                callback.onFailure(new ErrorInfo(err.swigValue(), err.toString()));
            }
            return;
        }
        PEER_SUBSCRIPTION_OPTION option = PEER_SUBSCRIPTION_OPTION.PEER_SUBSCRIPTION_OPTION_ONLINE_STATUS;

        QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.queryPeersBySubscriptionOption(option, requestId);
                    Logging.i(TAG, "queryPeersBySubscriptionOption, ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc,
                            QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR.class);
                    if (ret == QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR.QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_OK && callback != null) {
                        mQueryPeersBySubscriptionOptionCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        if (ret != QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR.QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_OK
                && callback != null) {
            if (ret == null) {
                ret = QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR.QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_FAILURE;
            }
            callback.onFailure(new ErrorInfo(ret.swigValue(), ret.toString()));
        }
    }

    @Override
    public void getChannelMemberCount(List<String> channelIds,
                                      ResultCallback<List<RtmChannelMemberCount>> callback) {
        Logging.i(TAG, "getChannelMemberCount");
        if (channelIds == null || channelIds.isEmpty()) {
            Logging.e(TAG, "channel Ids is null or empty!");
            processGetChannelMemberCountApiError(GET_CHANNEL_MEMBER_COUNT_ERR.GET_CHANNEL_MEMBER_COUNT_ERR_INVALID_ARGUMENT, callback);
            return;
        }

        GET_CHANNEL_MEMBER_COUNT_ERR ret = null;
        synchronized (mRtmLock) {
            if (isNativeReady()) {
                synchronized (mRtmCallbackLock) {
                    SWIGTYPE_p_long_long requestId = new SWIGTYPE_p_long_long();
                    int irc = mRtmServiceNative.getChannelMemberCount(
                            channelIds.toArray(new String[0]), requestId);
                    Logging.i(TAG, "getChannelMemberCount ret: " + irc);
                    ret = RtmSdkContext.swigValueToEnumSafe(irc, GET_CHANNEL_MEMBER_COUNT_ERR.class);
                    if (ret == GET_CHANNEL_MEMBER_COUNT_ERR.GET_CHANNEL_MEMBER_COUNT_ERR_OK && callback != null) {
                        mGetChannelMemberCountCallbacks.put(
                                SWIGTYPE_p_long_long.dereference(requestId), callback);
                    }
                }
            }
        }

        processGetChannelMemberCountApiError(ret, callback);
    }
}
