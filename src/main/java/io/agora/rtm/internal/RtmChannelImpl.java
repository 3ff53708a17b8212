/*
 * Wraps one native channel handle in the Java channel API. attach creates the native channel
 * together with a ChannelEventHandlerNative, and detach or release frees both, so attach must come
 * before any channel call. join, leave, getMembers and sendMessage call the native channel
 * synchronously and turn its integer return into an error enum. On success they park the user's
 * callback, and the handler completes it when the native result event arrives; on failure they
 * call onFailure at once. mChannelLock guards the native handles, and mChannelCallbackLock guards
 * the parked callbacks shared between the calling threads and the event handler.
 */
package io.agora.rtm.internal;

import io.agora.common.Logging;
import io.agora.common.LruCache;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import io.agora.rtm.jni.CHANNEL_MESSAGE_ERR_CODE;
import io.agora.rtm.jni.GET_MEMBERS_ERR;
import io.agora.rtm.jni.IChannel;
import io.agora.rtm.jni.IChannelEventHandler;
import io.agora.rtm.jni.IChannelMember;
import io.agora.rtm.jni.IMessage;
import io.agora.rtm.jni.IRtmChannelAttribute;
import io.agora.rtm.jni.ISendMessageOptions;
import io.agora.rtm.jni.JOIN_CHANNEL_ERR;
import io.agora.rtm.jni.LEAVE_CHANNEL_ERR;
import io.agora.rtm.jni.MESSAGE_TYPE;

import java.util.ArrayList;
import java.util.List;

public class RtmChannelImpl extends RtmChannel {

    public static final String TAG = RtmChannelImpl.class.getSimpleName();

    /**
     * Only stores the name and listener; no native object exists until attach is called.
     */
    public RtmChannelImpl(String channelName, RtmChannelListener listener) {
        mChannelId = channelName;
        mChannelListener = listener;
    }

    /**
     * The event handler is created first because createChannel takes it; the result is false when
     * the client's native service returns no channel, and isNativeReady then keeps reporting not
     * ready.
     */
    public boolean attach(RtmClientImpl client) {
        synchronized (mChannelLock) {
            mRtmClient = client;
            mChannelListenerNative = new ChannelEventHandlerNative();
            mChannelNative = client.mRtmServiceNative.createChannel(mChannelId, mChannelListenerNative);
            return mChannelNative != null;
        }
    }

    /**
     * Releases the native channel before deleting its handler, so the handler outlives the channel
     * that calls it; nulling the fields makes every later call fail through isNativeReady, and a
     * second detach finds nothing to free.
     */
    public void detach() {
        synchronized (mChannelLock) {
            if (mChannelNative != null) {
                mChannelNative.release();
                mChannelNative = null;
            }

            if (mChannelListenerNative != null) {
                mChannelListenerNative.delete();
                mChannelListenerNative = null;
            }

            mRtmClient = null;
        }
    }

    /**
     * Callers hold mChannelLock; the client's native service is checked too because sendMessage
     * creates native messages through it.
     */
    private boolean isNativeReady() {
        boolean ready = mChannelNative != null && mRtmClient != null && mRtmClient.mRtmServiceNative != null;

        if (!ready) {
            Logging.w(TAG, "rtm native not ready");
        }
        return ready;
    }

    /**
     * Locked wrapper for callers outside this class.
     */
    public boolean isChannelNativeReady() {
        synchronized (mChannelLock) {
            return isNativeReady();
        }
    }

    public ChannelEventHandlerNative mChannelListenerNative;
    /**
     * Zero-length array used only as a monitor; holding it across each native call keeps detach
     * from releasing the channel mid-call.
     */
    public final byte[] mChannelLock = new byte[0];

    @Override
    public String getId() {
        return mChannelId;
    }

    @Override
    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        // Unlike join and leave, a null callback returns before touching the native channel.
        if (callback == null) {
            return;
        }
        Logging.i(TAG, "get members of channel " + mChannelId);
        // Stays null when the native side is not ready; null is reported below as
        // GET_MEMBERS_ERR_FAILURE.
        GET_MEMBERS_ERR errorCode = null;
        synchronized (mChannelLock){
            if (isNativeReady()) {
                // The callback is parked while mChannelCallbackLock is still held, so an
                // onGetMembers event raced in on another thread waits until it is stored; only one
                // is held, and a newer call replaces it.
                synchronized (mChannelCallbackLock) {
                    int ret = mChannelNative.getMembers();
                    Logging.i(TAG, "get members of channel " + mChannelId +" ret: " + ret);
                    errorCode = RtmSdkContext.swigValueToEnumSafe(ret, GET_MEMBERS_ERR.class);
                    if (errorCode == GET_MEMBERS_ERR.GET_MEMBERS_ERR_OK) {
                        mGetMembersCallback = callback;
                    }
                }
            }
        }

        // Failures are delivered on the caller's thread after both locks are released.
        if (errorCode != GET_MEMBERS_ERR.GET_MEMBERS_ERR_OK) {
            if (errorCode == null) {
                errorCode = GET_MEMBERS_ERR.GET_MEMBERS_ERR_FAILURE;
            }
            callback.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
        }
    }

    @Override
    public void join(ResultCallback<Void> callback) {
        Logging.i(TAG, "join channel: " + mChannelId);
        // A null code here means not ready, which is reported to the callback as
        // JOIN_CHANNEL_ERR_REJECTED.
        JOIN_CHANNEL_ERR errorCode = null;
        synchronized (mChannelLock){
            if (isNativeReady()) {
                synchronized (mChannelCallbackLock) {
                    int ret = mChannelNative.join();
                    Logging.i(TAG, "join channel " + mChannelId +" ret: " + ret);
                    errorCode = RtmSdkContext.swigValueToEnumSafe(ret, JOIN_CHANNEL_ERR.class);
                    // Parked only on OK; onJoinSuccess or onJoinFailure later takes it.
                    if (errorCode == JOIN_CHANNEL_ERR.JOIN_CHANNEL_ERR_OK) {
                        mJoinChannelCallback = callback;
                    }
                }
            }
        }

        if (errorCode != JOIN_CHANNEL_ERR.JOIN_CHANNEL_ERR_OK && callback != null) {
            if (errorCode == null) {
                errorCode = JOIN_CHANNEL_ERR.JOIN_CHANNEL_ERR_REJECTED;
            }

            callback.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
        }
    }

    @Override
    public void leave(ResultCallback<Void> callback) {
        Logging.i(TAG, "leave channel: " + mChannelId);
        // Same flow as join, with not-ready reported as LEAVE_CHANNEL_ERR_REJECTED and the
        // callback completed by onLeave.
        LEAVE_CHANNEL_ERR errorCode = null;
        synchronized (mChannelLock){
            if (isNativeReady()) {
                synchronized (mChannelCallbackLock) {
                    int ret = mChannelNative.leave();
                    Logging.i(TAG, "leave channel " + mChannelId +" ret: " + ret);
                    errorCode = RtmSdkContext.swigValueToEnumSafe(ret, LEAVE_CHANNEL_ERR.class);
                    if (errorCode == LEAVE_CHANNEL_ERR.LEAVE_CHANNEL_ERR_OK) {
                        mLeaveChannelCallback = callback;
                    }
                }
            }
        }

        if (errorCode != LEAVE_CHANNEL_ERR.LEAVE_CHANNEL_ERR_OK && callback != null) {
            if (errorCode == null) {
                errorCode = LEAVE_CHANNEL_ERR.LEAVE_CHANNEL_ERR_REJECTED;
            }

            callback.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
        }
    }

    @Override
    public void release() {
        Logging.i(TAG, "release");
        // Release and detach do the same work; both hold mChannelLock.
        detach();
    }

    @Override
    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        // Null options select the native send without options.
        sendMessage(message, null, callback);
    }

    @Override
    public void sendMessage(RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        Logging.d(TAG, "send message to channel " + mChannelId +", " + options);
        CHANNEL_MESSAGE_ERR_CODE errorCode = null;
        synchronized (mChannelLock){
            // A missing message fails immediately without creating a native message.
            if (!isNativeReady() || message == null) {
                errorCode = CHANNEL_MESSAGE_ERR_CODE.CHANNEL_MESSAGE_ERR_FAILURE;
            } else {
                IMessage imessage = null;
                // Message type is compared by its integer value; any type other than text or raw
                // leaves imessage null, so errorCode stays null and the caller gets
                // CHANNEL_MESSAGE_ERR_FAILURE.
                if (message.getMessageType() == MESSAGE_TYPE.MESSAGE_TYPE_TEXT.swigValue()) {
                    imessage = mRtmClient.mRtmServiceNative.createMessage(message.getText());
                } else if (message.getMessageType() == MESSAGE_TYPE.MESSAGE_TYPE_RAW.swigValue()) {
                    byte[] rawMessageData = message.getRawMessage();
                    // Raw messages with empty text use the two-argument overload; otherwise the
                    // text is passed along with the bytes.
                    if (message.getText().isEmpty()) {
                        imessage = mRtmClient.mRtmServiceNative.createMessage(rawMessageData, rawMessageData.length);
                    } else {
                        imessage = mRtmClient.mRtmServiceNative.createMessage(rawMessageData, rawMessageData.length, message.getText());
                    }
                }

                if (imessage != null) {
                    // Text is set again for both message types before sending.
                    imessage.setText(message.getText());
                    synchronized (mChannelCallbackLock) {
                        int ret;
                        if (options == null) {
                            ret = mChannelNative.sendMessage(imessage);
                        } else {
                            // Offline messaging is always sent as disabled; only the historical
                            // flag is copied from the caller's options.
                            ISendMessageOptions soptions = new ISendMessageOptions();
                            soptions.setEnableOfflineMessaging(false);
                            soptions.setEnableHistoricalMessaging(options.enableHistoricalMessaging);
                            ret = mChannelNative.sendMessage(imessage, soptions);
                        }

                        Logging.d(TAG, "send message to channel " + mChannelId +" ret: " + ret);
                        errorCode = RtmSdkContext.swigValueToEnumSafe(ret, CHANNEL_MESSAGE_ERR_CODE.class);
                        // The message id is read before imessage.release, and the callback is
                        // stored under mChannelCallbackLock, so onSendMessageResult cannot look it
                        // up before it is put.
                        if (errorCode == CHANNEL_MESSAGE_ERR_CODE.CHANNEL_MESSAGE_ERR_OK && callback != null) {
                            mSendChannelMessageCallbacks.put(imessage.getMessageId(), callback);
                        }
                    }

                    // The native message is released whether or not the send succeeded.
                    imessage.release();
                }
            }
        }

        if (errorCode != CHANNEL_MESSAGE_ERR_CODE.CHANNEL_MESSAGE_ERR_OK && callback != null) {
            if (errorCode == null) {
                errorCode = CHANNEL_MESSAGE_ERR_CODE.CHANNEL_MESSAGE_ERR_FAILURE;
            }

            callback.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
        }
    }

    /**
     * Each result event takes its parked callback and clears it under mChannelCallbackLock, then
     * invokes it outside the lock, so each callback fires at most once and user code never runs
     * while the lock is held.
     */
    public class ChannelEventHandlerNative extends IChannelEventHandler {
        private ChannelEventHandlerNative() {
        }

        @Override
        public void onJoinSuccess() {
            Logging.i(TAG, "onJoinSuccess");
            ResultCallback<Void> callback = null;
            synchronized (mChannelCallbackLock) {
                if (mJoinChannelCallback != null) {
                    callback = mJoinChannelCallback;
                    mJoinChannelCallback = null;
                }
            }

            if (callback != null) {
                callback.onSuccess(null);
            }
        }

        @Override
        public void onJoinFailure(JOIN_CHANNEL_ERR errorCode) {
            Logging.i(TAG, "onJoinFailure: " + errorCode);
            // A null code is dropped and leaves the parked join callback in place.
            if (errorCode == null) {
                return;
            }
            ResultCallback<Void> callback = null;
            synchronized (mChannelCallbackLock) {
                if (mJoinChannelCallback != null) {
                    callback = mJoinChannelCallback;
                    mJoinChannelCallback = null;
                }
            }

            if (callback != null) {
                callback.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
            }
        }

        @Override
        public void onLeave(LEAVE_CHANNEL_ERR errorCode) {
            Logging.i(TAG, "onLeave: " + errorCode);
            if (errorCode == null) {
                return;
            }
            ResultCallback<Void> callback = null;
            synchronized (mChannelCallbackLock) {
                if (mLeaveChannelCallback != null) {
                    callback = mLeaveChannelCallback;
                    mLeaveChannelCallback = null;
                }
            }

            if (callback != null) {
                // Leave completes the same parked callback on both outcomes, choosing onSuccess
                // only for LEAVE_CHANNEL_ERR_OK.
                if (errorCode == LEAVE_CHANNEL_ERR.LEAVE_CHANNEL_ERR_OK) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
                }
            }
        }

        @Override
        public void onGetMembers(List<IChannelMember> members, GET_MEMBERS_ERR errorCode) {
            Logging.i(TAG, "onGetMembers size: " + (members != null ? members.size() : 0) + " errorCode: "+errorCode);
            // A null code leaves mGetMembersCallback parked for a later event.
            if (errorCode == null) {
                return;
            }
            ResultCallback<List<RtmChannelMember>> callback = null;
            synchronized (mChannelCallbackLock) {
                if (mGetMembersCallback != null) {
                    callback = mGetMembersCallback;
                    mGetMembersCallback = null;
                }
            }

            if (callback == null) {
                return;
            }

            ErrorInfo errorInfo = null;
            // An OK result with a null member list is still a failure, reported with the code of
            // GET_MEMBERS_ERR_FAILURE. An empty list succeeds with an empty result.
            if (errorCode != GET_MEMBERS_ERR.GET_MEMBERS_ERR_OK) {
                errorInfo = new ErrorInfo(errorCode.swigValue(), errorCode.toString());
            } else if (members != null) {
                // Each native member is wrapped in a RtmChannelMemberImpl, keeping the native
                // order.
                ArrayList<RtmChannelMember> resultMembers = new ArrayList<>();
                for (IChannelMember member : members) {
                    resultMembers.add(new RtmChannelMemberImpl(member));
                }

                callback.onSuccess(resultMembers);
                return;
            } else {
                errorInfo = new ErrorInfo(GET_MEMBERS_ERR.GET_MEMBERS_ERR_FAILURE.swigValue());
            }

            callback.onFailure(errorInfo);
        }

        @Override
        public void onMessageReceived(String userId, IMessage imessage) {
            // Needs both a message and a listener; a message type other than text or raw reaches
            // the listener as null.
            if (imessage != null && mChannelListener != null) {
                Logging.d(TAG, "onMessageReceived from: " + userId);
                RtmMessageImpl message = null;
                if (imessage.getMessageType() == MESSAGE_TYPE.MESSAGE_TYPE_TEXT) {
                    message = new RtmMessageImpl(imessage.getText());
                } else if (imessage.getMessageType() == MESSAGE_TYPE.MESSAGE_TYPE_RAW) {
                    message = new RtmMessageImpl(imessage.getRawMessageData(),imessage.getText());
                }

                // The sender is built from the user id and this channel's id rather than from a
                // native member object.
                RtmChannelMemberImpl fromMember = new RtmChannelMemberImpl(userId, mChannelId);
                mChannelListener.onMessageReceived(message, fromMember);
            } else {
                Logging.w(TAG, "empty message or channel listener");
            }
        }

        @Override
        public void onMemberJoined(IChannelMember member) {
            if (member != null && mChannelListener != null) {
                RtmChannelMemberImpl joinedMember = new RtmChannelMemberImpl(member);
                Logging.d(TAG, "on member " + joinedMember.getUserId()+ " joined "+ joinedMember.getChannelId());
                mChannelListener.onMemberJoined(joinedMember);
            } else {
                Logging.w(TAG, "empty member or channel listener");
            }
        }

        @Override
        public void onMemberLeft(IChannelMember member) {
            if (member != null && mChannelListener != null) {
                RtmChannelMemberImpl leaveMember = new RtmChannelMemberImpl(member);
                Logging.i(TAG, "on member " + leaveMember.getUserId()+ " left "+ leaveMember.getChannelId());
                mChannelListener.onMemberLeft(leaveMember);
            } else {
                Logging.w(TAG, "empty member or channel listener");
            }
        }

        @Override
        public void onSendMessageResult(long messageId, CHANNEL_MESSAGE_ERR_CODE errorCode) {
            Logging.d(TAG, "onSendMessageResult id: " + messageId + " state: " + errorCode);
            if (errorCode == null) {
                return;
            }
            ResultCallback<Void> callback = null;
            synchronized (mChannelCallbackLock) {
                // remove both finds and clears the entry; ids with no stored callback, such as
                // sends made with a null callback, are ignored.
                callback = mSendChannelMessageCallbacks.remove(messageId);
            }

            if (callback != null) {
                if (errorCode == CHANNEL_MESSAGE_ERR_CODE.CHANNEL_MESSAGE_ERR_OK) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(new ErrorInfo(errorCode.swigValue(), errorCode.toString()));
                }
            }
        }

        @Override
        public void onAttributesUpdated(List<IRtmChannelAttribute> attributes) {
            Logging.i(TAG, "onAttributesUpdated size: " + (attributes != null ? attributes.size() : 0));
            // A null list or listener only logs; each native attribute is copied into a Java
            // RtmChannelAttribute with its key, value, last updater and update timestamp.
            if (attributes != null && mChannelListener != null) {
                List<RtmChannelAttribute> channelAttributes = new ArrayList<>();
                for (IRtmChannelAttribute attribute : attributes) {
                    channelAttributes.add(new RtmChannelAttribute(attribute.getKey(),
                            attribute.getValue(),
                            attribute.getLastUpdateUserId(),
                            attribute.getLastUpdateTs()));
                }

                mChannelListener.onAttributesUpdated(channelAttributes);
            } else {
                Logging.w(TAG, "empty attribute or channel listener");
            }
        }

        @Override
        public void onMemberCountUpdated(int count) {
            Logging.i(TAG, "onMemberCountUpdated membercount: " + count);
            // The count is passed through unchanged.
            if (mChannelListener != null) {
                mChannelListener.onMemberCountUpdated(count);
            } else {
                Logging.w(TAG, "empty channel listener");
            }
        }
    }

    public RtmClientImpl mRtmClient;
    /**
     * Set by attach and cleared by detach; read only while holding mChannelLock.
     */
    public IChannel mChannelNative;
    public String mChannelId;
    public RtmChannelListener mChannelListener;

    /**
     * Monitor for the three single-slot callbacks and the send map; when both locks are held,
     * mChannelLock is taken first.
     */
    public final byte[]  mChannelCallbackLock = new byte[0];
    /**
     * Set only after a join returns OK; cleared by onJoinSuccess or onJoinFailure.
     */
    public ResultCallback<Void> mJoinChannelCallback;
    /**
     * Set only after a leave returns OK; cleared by onLeave.
     */
    public ResultCallback<Void> mLeaveChannelCallback;
    public ResultCallback<List<RtmChannelMember>> mGetMembersCallback;
    // pending send callbacks keyed by native message id
    public final LruCache<Long, ResultCallback<Void>> mSendChannelMessageCallbacks = new LruCache<>(500);
}
