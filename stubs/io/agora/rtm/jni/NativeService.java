// Stand-in for the native engine's service object, one per client: it logs its user in to the
// cloud of its appId, passes peer messages, online states and attributes, and writes its own log.
package io.agora.rtm.jni;

import static io.agora.rtm.jni.AgoraRtmServiceJNI.lend;
import static io.agora.rtm.jni.AgoraRtmServiceJNI.newId;
import static io.agora.rtm.jni.AgoraRtmServiceJNI.proxies;
import static io.agora.rtm.jni.ATTRIBUTE_OPERATION_ERR.*;
import static io.agora.rtm.jni.CONNECTION_CHANGE_REASON.*;
import static io.agora.rtm.jni.CONNECTION_STATE.*;
import static io.agora.rtm.jni.GET_CHANNEL_MEMBER_COUNT_ERR.*;
import static io.agora.rtm.jni.LOGIN_ERR_CODE.*;
import static io.agora.rtm.jni.LOGOUT_ERR_CODE.*;
import static io.agora.rtm.jni.PEER_MESSAGE_ERR_CODE.*;
import static io.agora.rtm.jni.PEER_ONLINE_STATE.*;
import static io.agora.rtm.jni.PEER_SUBSCRIPTION_STATUS_ERR.*;
import static io.agora.rtm.jni.QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR.*;
import static io.agora.rtm.jni.QUERY_PEERS_ONLINE_STATUS_ERR.*;
import static io.agora.rtm.jni.RENEW_TOKEN_ERR_CODE.*;

import io.agora.rtm.RtmClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class NativeService {
    static final int LOG_INFO = 1;
    static final int LOG_ERROR = 4;
    static final int ERR_FAILED = -1;
    static final int ERR_INVALID_ARGUMENT = -2;

    RtmCloud mCloud;
    final List<Long> mHandlers = new ArrayList<>();
    final List<NativeChannel> mChannels = new ArrayList<>();
    NativeCallManager mCallManager;
    String mUserId;
    final Set<String> mSubscriptions = new LinkedHashSet<>();
    final Map<String, RtmCloud.Attribute> mUserAttributes = new LinkedHashMap<>();
    File mLogFile;
    int mLogFilter = RtmClient.LOG_FILTER_INFO;
    int mLogFileSizeKb = 512;

    public NativeService(String dataDir) {
        mLogFile = dataDir == null ? null : new File(dataDir, "rtmsdk.log");
    }

    interface AttributeResult {
        void send(IRtmServiceEventHandler handler, long requestId, ATTRIBUTE_OPERATION_ERR errorCode);
    }

    static boolean isValidId(String id) {
        return id != null && !id.isEmpty() && id.length() <= 64;
    }

    int initialize(String appId, long handler) {
        if (appId == null || appId.isEmpty()) {
            return result("initialize", ERR_INVALID_ARGUMENT);
        }
        mCloud = RtmCloud.of(appId);
        mHandlers.add(handler);
        return result("initialize " + appId, 0);
    }

    void addEventHandler(long handler) {
        mHandlers.add(handler);
        result("addEventHandler", 0);
    }

    void removeEventHandler(long handler) {
        mHandlers.remove(Long.valueOf(handler));
        result("removeEventHandler", 0);
    }

    void release(long handle) {
        if (mUserId != null) {
            endSession(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
        }
        result("release", 0);
        AgoraRtmServiceJNI.deleteObject(handle);
    }

    /**
     * The token is ignored in this stub, while the real service passes it to the server, which can
     * refuse the login.
     */
    int login(String token, String userId) {
        LOGIN_ERR_CODE err = !isValidId(userId) ? LOGIN_ERR_INVALID_ARGUMENT
                : mUserId != null ? LOGIN_ERR_ALREADY_LOGIN : LOGIN_ERR_OK;
        if (err == LOGIN_ERR_OK) {
            NativeService earlier = mCloud.mOnline.get(userId);
            if (earlier != null) {
                earlier.endSession(CONNECTION_STATE_ABORTED, CONNECTION_CHANGE_REASON_REMOTE_LOGIN);
            }
            mUserId = userId;
            mCloud.mOnline.put(userId, this);
            stateChanged(CONNECTION_STATE_CONNECTING, CONNECTION_CHANGE_REASON_LOGIN);
            stateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
            event("onLoginSuccess", IRtmServiceEventHandler::onLoginSuccess);
            peerStateChanged(PEER_ONLINE_STATE_ONLINE);
            List<RtmCloud.Message> offline = mCloud.mOfflineMessages.remove(userId);
            for (RtmCloud.Message message : offline == null ? List.<RtmCloud.Message>of() : offline) {
                receive(message);
            }
        }
        return result("login " + userId, err.swigValue());
    }

    int logout() {
        LOGOUT_ERR_CODE err = mUserId == null ? LOGOUT_ERR_NOT_LOGGED_IN : LOGOUT_ERR_OK;
        if (err == LOGOUT_ERR_OK) {
            endSession(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
            event("onLogout", h -> h.onLogout(LOGOUT_ERR_OK));
        }
        return result("logout", err.swigValue());
    }

    /** Takes the user out of the cloud: out of its channels, offline to its subscribers. */
    void endSession(CONNECTION_STATE state, CONNECTION_CHANGE_REASON reason) {
        for (NativeChannel channel : new ArrayList<>(mChannels)) {
            channel.removeMember();
        }
        mCloud.mOnline.remove(mUserId);
        peerStateChanged(PEER_ONLINE_STATE_OFFLINE);
        mSubscriptions.clear();
        mUserAttributes.clear();
        stateChanged(state, reason);
        mUserId = null;
    }

    void stateChanged(CONNECTION_STATE state, CONNECTION_CHANGE_REASON reason) {
        event("onConnectionStateChanged " + state, h -> h.onConnectionStateChanged(state, reason));
    }

    /**
     * Beyond the empty check, the token is not used in this stub, while the real service sends the
     * new token to the server.
     */
    int renewToken(String token) {
        RENEW_TOKEN_ERR_CODE err = token == null || token.isEmpty() ? RENEW_TOKEN_ERR_INVALID_ARGUMENT
                : mUserId == null ? RENEW_TOKEN_ERR_NOT_LOGGED_IN : RENEW_TOKEN_ERR_OK;
        if (err == RENEW_TOKEN_ERR_OK) {
            event("onRenewTokenResult", h -> h.onRenewTokenResult(token, RENEW_TOKEN_ERR_OK));
        }
        return result("renewToken", err.swigValue());
    }

    int sendMessageToPeer(String peerId, RtmCloud.Message message, boolean offlineMessaging) {
        PEER_MESSAGE_ERR_CODE err = mUserId == null ? PEER_MESSAGE_ERR_NOT_LOGGED_IN
                : peerId == null || peerId.isEmpty() ? PEER_MESSAGE_ERR_INVALID_USERID : PEER_MESSAGE_ERR_OK;
        if (err == PEER_MESSAGE_ERR_OK) {
            RtmCloud.Message copy = message.copy(mUserId);
            NativeService peer = mCloud.mOnline.get(peerId);
            PEER_MESSAGE_ERR_CODE sent = PEER_MESSAGE_ERR_OK;
            if (peer != null) {
                peer.receive(copy);
            } else if (offlineMessaging) {
                copy.mOffline = true;
                mCloud.mOfflineMessages.computeIfAbsent(peerId, id -> new ArrayList<>()).add(copy);
                sent = PEER_MESSAGE_ERR_CACHED_BY_SERVER;
            } else {
                sent = PEER_MESSAGE_ERR_PEER_UNREACHABLE;
            }
            PEER_MESSAGE_ERR_CODE outcome = sent;
            event("onSendMessageResult", h -> h.onSendMessageResult(copy.mId, outcome));
        }
        return result("sendMessageToPeer " + peerId, err.swigValue());
    }

    void receive(RtmCloud.Message message) {
        event("onMessageReceivedFromPeer", h -> lend(List.of(message),
                p -> h.onMessageReceivedFromPeer(message.mSenderId, new IMessage(p[0], false))));
    }

    List<RtmCloud.PeerStatus> statuses(String[] peerIds) {
        List<RtmCloud.PeerStatus> statuses = new ArrayList<>();
        for (String peerId : peerIds) {
            statuses.add(new RtmCloud.PeerStatus(peerId,
                    mCloud.mOnline.containsKey(peerId) ? PEER_ONLINE_STATE_ONLINE : PEER_ONLINE_STATE_OFFLINE));
        }
        return statuses;
    }

    void peerStateChanged(PEER_ONLINE_STATE state) {
        List<RtmCloud.PeerStatus> statuses = List.of(new RtmCloud.PeerStatus(mUserId, state));
        for (NativeService peer : mCloud.mOnline.values()) {
            if (peer.mSubscriptions.contains(mUserId)) {
                peer.peersStatusChanged(statuses);
            }
        }
    }

    void peersStatusChanged(List<RtmCloud.PeerStatus> statuses) {
        event("onPeersOnlineStatusChanged", h -> lend(statuses, p -> h.onPeersOnlineStatusChanged(
                proxies(p, PeerOnlineStatus[]::new, PeerOnlineStatus::new), p.length)));
    }

    int queryPeersOnlineStatus(String[] peerIds, long requestId) {
        QUERY_PEERS_ONLINE_STATUS_ERR err = mUserId == null ? QUERY_PEERS_ONLINE_STATUS_ERR_NOT_LOGGED_IN
                : peerIds.length == 0 ? QUERY_PEERS_ONLINE_STATUS_ERR_INVALID_ARGUMENT : QUERY_PEERS_ONLINE_STATUS_ERR_OK;
        if (err == QUERY_PEERS_ONLINE_STATUS_ERR_OK) {
            long id = newId(requestId);
            List<RtmCloud.PeerStatus> statuses = statuses(peerIds);
            event("onQueryPeersOnlineStatusResult", h -> lend(statuses, p -> h.onQueryPeersOnlineStatusResult(id,
                    proxies(p, PeerOnlineStatus[]::new, PeerOnlineStatus::new), p.length, QUERY_PEERS_ONLINE_STATUS_ERR_OK)));
        }
        return result("queryPeersOnlineStatus", err.swigValue());
    }

    int subscribePeersOnlineStatus(String[] peerIds, long requestId, boolean subscribe) {
        PEER_SUBSCRIPTION_STATUS_ERR err = mUserId == null ? PEER_SUBSCRIPTION_STATUS_ERR_NOT_LOGGED_IN
                : peerIds.length == 0 ? PEER_SUBSCRIPTION_STATUS_ERR_INVALID_ARGUMENT : PEER_SUBSCRIPTION_STATUS_ERR_OK;
        if (err == PEER_SUBSCRIPTION_STATUS_ERR_OK) {
            long id = newId(requestId);
            if (subscribe) {
                mSubscriptions.addAll(Arrays.asList(peerIds));
            } else {
                mSubscriptions.removeAll(Arrays.asList(peerIds));
            }
            event("onSubscriptionRequestResult", h -> h.onSubscriptionRequestResult(id, PEER_SUBSCRIPTION_STATUS_ERR_OK));
            if (subscribe) {
                peersStatusChanged(statuses(peerIds));
            }
        }
        return result(subscribe ? "subscribePeersOnlineStatus" : "unsubscribePeersOnlineStatus", err.swigValue());
    }

    int queryPeersBySubscriptionOption(int option, long requestId) {
        QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR err = mUserId == null
                ? QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_NOT_LOGGED_IN : QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_OK;
        if (err == QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_OK) {
            long id = newId(requestId);
            String[] peerIds = mSubscriptions.toArray(new String[0]);
            event("onQueryPeersBySubscriptionOptionResult", h -> h.onQueryPeersBySubscriptionOptionResult(id,
                    peerIds, peerIds.length, QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_OK));
        }
        return result("queryPeersBySubscriptionOption " + option, err.swigValue());
    }

    long createChannel(String channelId, long handler) {
        if (!isValidId(channelId)) {
            result("createChannel " + channelId, ERR_INVALID_ARGUMENT);
            return 0;
        }
        NativeChannel channel = new NativeChannel(this, channelId, handler);
        mChannels.add(channel);
        result("createChannel " + channelId, 0);
        return AgoraRtmServiceJNI.newObject(channel);
    }

    long getRtmCallManager(long handler) {
        mCallManager = new NativeCallManager(this, handler);
        result("getRtmCallManager", 0);
        return AgoraRtmServiceJNI.newObject(mCallManager);
    }

    ATTRIBUTE_OPERATION_ERR attributesError(RtmCloud.Attribute[] attributes) {
        if (mUserId == null) {
            return ATTRIBUTE_OPERATION_ERR_NOT_LOGGED_IN;
        }
        for (RtmCloud.Attribute attribute : attributes) {
            if (attribute.mKey == null || attribute.mKey.isEmpty()) {
                return ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT;
            }
        }
        return ATTRIBUTE_OPERATION_ERR_OK;
    }

    /** Clears the map if asked, then stores each attribute as changed by this user now. */
    void change(Map<String, RtmCloud.Attribute> map, boolean clear, RtmCloud.Attribute[] put, String[] remove) {
        if (clear) {
            map.clear();
        }
        for (RtmCloud.Attribute attribute : put) {
            map.put(attribute.mKey, new RtmCloud.Attribute(attribute.mKey, attribute.mValue, mUserId, System.currentTimeMillis()));
        }
        for (String key : remove == null ? new String[0] : remove) {
            map.remove(key);
        }
    }

    int changeUserAttributes(String call, boolean clear, RtmCloud.Attribute[] put, String[] remove, long requestId,
                             AttributeResult resultEvent) {
        ATTRIBUTE_OPERATION_ERR err = attributesError(put);
        if (err == ATTRIBUTE_OPERATION_ERR_OK) {
            change(mUserAttributes, clear, put, remove);
            long id = newId(requestId);
            event(call + "Result", h -> resultEvent.send(h, id, ATTRIBUTE_OPERATION_ERR_OK));
        }
        return result(call, err.swigValue());
    }

    int getUserAttributes(String userId, String[] keys, long requestId) {
        ATTRIBUTE_OPERATION_ERR err = mUserId == null ? ATTRIBUTE_OPERATION_ERR_NOT_LOGGED_IN
                : userId == null || userId.isEmpty() ? ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT : ATTRIBUTE_OPERATION_ERR_OK;
        if (err == ATTRIBUTE_OPERATION_ERR_OK) {
            long id = newId(requestId);
            NativeService user = mCloud.mOnline.get(userId);
            List<RtmCloud.Attribute> attributes = user == null ? List.of() : RtmCloud.select(user.mUserAttributes, keys);
            event("onGetUserAttributesResult", h -> lend(attributes, p -> h.onGetUserAttributesResult(id, userId,
                    proxies(p, IRtmAttribute[]::new, IRtmAttribute::new), p.length, ATTRIBUTE_OPERATION_ERR_OK)));
        }
        return result("getUserAttributes " + userId, err.swigValue());
    }

    int changeChannelAttributes(String call, String channelId, boolean clear, RtmCloud.Attribute[] put, String[] remove,
                                RtmCloud.Options options, long requestId, AttributeResult resultEvent) {
        ATTRIBUTE_OPERATION_ERR err = channelId == null || channelId.isEmpty()
                ? ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT : attributesError(put);
        if (err == ATTRIBUTE_OPERATION_ERR_OK) {
            RtmCloud.Channel channel = mCloud.channel(channelId);
            change(channel.mAttributes, clear, put, remove);
            if (options != null && options.mNotifyChannelMembers) {
                List<RtmCloud.Attribute> attributes = new ArrayList<>(channel.mAttributes.values());
                for (NativeChannel member : channel.mMembers.values()) {
                    member.attributesUpdated(attributes);
                }
            }
            long id = newId(requestId);
            event(call + "Result", h -> resultEvent.send(h, id, ATTRIBUTE_OPERATION_ERR_OK));
        }
        return result(call + " " + channelId, err.swigValue());
    }

    int getChannelAttributes(String channelId, String[] keys, long requestId) {
        ATTRIBUTE_OPERATION_ERR err = mUserId == null ? ATTRIBUTE_OPERATION_ERR_NOT_LOGGED_IN
                : channelId == null || channelId.isEmpty() ? ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT : ATTRIBUTE_OPERATION_ERR_OK;
        if (err == ATTRIBUTE_OPERATION_ERR_OK) {
            long id = newId(requestId);
            RtmCloud.Channel channel = mCloud.mChannels.get(channelId);
            List<RtmCloud.Attribute> attributes = channel == null ? List.of() : RtmCloud.select(channel.mAttributes, keys);
            event("onGetChannelAttributesResult", h -> lend(attributes, p -> h.onGetChannelAttributesResult(id,
                    proxies(p, IRtmChannelAttribute[]::new, IRtmChannelAttribute::new), p.length, ATTRIBUTE_OPERATION_ERR_OK)));
        }
        return result("getChannelAttributes " + channelId, err.swigValue());
    }

    int getChannelMemberCount(String[] channelIds, long requestId) {
        GET_CHANNEL_MEMBER_COUNT_ERR err = mUserId == null ? GET_CHANNEL_MEMBER_COUNT_ERR_NOT_LOGGED_IN
                : channelIds.length == 0 ? GET_CHANNEL_MEMBER_COUNT_ERR_INVALID_ARGUMENT : GET_CHANNEL_MEMBER_COUNT_ERR_OK;
        if (err == GET_CHANNEL_MEMBER_COUNT_ERR_OK) {
            long id = newId(requestId);
            List<RtmCloud.MemberCount> counts = new ArrayList<>();
            for (String channelId : channelIds) {
                RtmCloud.Channel channel = mCloud.mChannels.get(channelId);
                counts.add(new RtmCloud.MemberCount(channelId, channel == null ? 0 : channel.mMembers.size()));
            }
            event("onGetChannelMemberCountResult", h -> lend(counts, p -> h.onGetChannelMemberCountResult(id,
                    proxies(p, IRtmChannelMemberCount[]::new, IRtmChannelMemberCount::new), p.length, GET_CHANNEL_MEMBER_COUNT_ERR_OK)));
        }
        return result("getChannelMemberCount", err.swigValue());
    }

    /**
     * This stub only checks that the text parses as JSON and then discards it, while the real
     * service applies the parameters it is given.
     */
    int setParameters(String parameters) {
        try {
            new JSONObject(parameters == null ? "" : parameters);
            return result("setParameters " + parameters, 0);
        } catch (JSONException e) {
            return result("setParameters " + parameters, ERR_INVALID_ARGUMENT);
        }
    }

    int setLogFile(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return result("setLogFile", ERR_INVALID_ARGUMENT);
        }
        File file = new File(filePath);
        try {
            new FileOutputStream(file, true).close();
        } catch (IOException e) {
            return result("setLogFile " + filePath, ERR_FAILED);
        }
        mLogFile = file;
        return result("setLogFile " + filePath, 0);
    }

    int setLogFilter(int filter) {
        if (filter < 0 || filter > RtmClient.LOG_FILTER_INFO) {
            return result("setLogFilter " + filter, ERR_INVALID_ARGUMENT);
        }
        mLogFilter = filter;
        return result("setLogFilter " + filter, 0);
    }

    int setLogFileSize(int fileSizeInKBytes) {
        if (fileSizeInKBytes <= 0) {
            return result("setLogFileSize " + fileSizeInKBytes, ERR_INVALID_ARGUMENT);
        }
        mLogFileSizeKb = fileSizeInKBytes;
        return result("setLogFileSize " + fileSizeInKBytes, 0);
    }

    /** Logs a call with its result code, at error level when the call is refused. */
    int result(String call, int code) {
        log(code == 0 ? LOG_INFO : LOG_ERROR, call + ": " + code);
        return code;
    }

    void event(String name, Consumer<IRtmServiceEventHandler> call) {
        log(LOG_INFO, "event " + name);
        for (long handler : mHandlers) {
            AgoraRtmServiceJNI.post(handler, IRtmServiceEventHandler.class, call);
        }
    }

    /** Appends a line when its level is in the filter; a file that would pass its size starts anew. */
    void log(int level, String line) {
        if ((mLogFilter & level) == 0 || mLogFile == null) {
            return;
        }
        byte[] bytes = String.format(Locale.US, "%tF %<tT.%<tL %s %s%n", System.currentTimeMillis(),
                level == LOG_ERROR ? "E" : "I", line).getBytes(StandardCharsets.UTF_8);
        boolean append = mLogFile.length() + bytes.length <= mLogFileSizeKb * 1024L;
        try (FileOutputStream out = new FileOutputStream(mLogFile, append)) {
            out.write(bytes);
        } catch (IOException e) {
            // a line that cannot be written is dropped
        }
    }
}
