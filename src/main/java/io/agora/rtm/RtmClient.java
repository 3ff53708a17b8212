package io.agora.rtm;

import android.content.Context;

import io.agora.common.AgoraServiceJNI;
import io.agora.common.annotation.NonNull;
import io.agora.common.annotation.Nullable;
import io.agora.rtm.internal.RtmManager;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract, so callers obtain an instance through createInstance, and a subclass supplies every
 * operation declared here. Most operations return void and report their result only through the
 * ResultCallback they are given.
 */
public abstract class RtmClient {

    /**
     * These are compile-time constants, so their values are copied into every class that uses
     * them, and changing one means recompiling those classes. In binary each value keeps the bits
     * of the one before it and adds one more: 0 is 0000, 8 is 1000, 12 is 1100, 14 is 1110 and 15
     * is 1111.
     */
    public static final int LOG_FILTER_OFF      = 0;
    public static final int LOG_FILTER_CRITICAL = 8;
    public static final int LOG_FILTER_ERROR    = 12;
    public static final int LOG_FILTER_WARNING  = 14;
    public static final int LOG_FILTER_INFO     = 15;

    /**
     * Takes no callback, unlike login and logout, so it reports nothing back to the caller.
     */
    public abstract void release();

    public abstract RtmCallManager getRtmCallManager();
    /**
     {zh}
     * 登录系统
     *
     * <p>该方法为异步调用方法，调用结果将通过 callback 返回。
     {/zh}
     * Logs in to the signaling system.
     *
     * <p>This method is an asynchronous call method; the result is returned through the callback.
     * 
     * @param token zh: 登录使用的 token，可以为 null。
     *              en: The token used to log in; may be null.
     * @param userId zh: 本地用户 ID。
     *                  en: The user ID of the local user.
     * @param callback zh: 调用 login 方法是异步操作。调用结果将通过 callback 返回。
     *                    en: Operation is asynchronous; the result will be returned through this callback.
     */
  
    public abstract void login(@Nullable String token, @NonNull String userId, @Nullable ResultCallback<Void> callback);

    /** {zh}
     * 离开系统
     {/zh}
     * Logs out from the signaling system.
     *
     * @param callback zh: 调用 logout 方法是异步操作。调用结果将通过 callback 返回。
     *                    en: Operation is asynchronous; the result will be returned through this callback.
     */
    public abstract void logout(@Nullable ResultCallback<Void> callback);
    
    /** {zh}
     * 查询指定用户的在线状态。
     {/zh}
     * Retrieves the online status of specific peers.
     *
     * @param peerIds zh: ID列表。
     *                en: The ID list of the peers.
     * @param callback zh: 提供异步调用、返回结果或者失败原因。
     *                    en: Asychronously returns the result or the reason that the operation failed.
     */
    public abstract void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback);

    /**
     {zh}
     * 获取指定订阅选项的用户 ID 列表。
     {/zh}
     * Retrieves the list of user ID by subscription option.
     * @param subscriptionOption The subscription option.
     * @param callback zh: 提供异步调用、返回结果或者是失败原因。
     *                    en: Asychronously returns the result or the reason that the operation failed.
     */
    public abstract void queryPeersBySubscriptionOption(Integer subscriptionOption,
                                    ResultCallback<Set<String>> callback);
    
    /**
     * 订阅一个或多个 peers 的在线状态。
     *
     * @param peerIds zh: peer ID 的名单。
     *                en: List of the peer IDs.
     * @param callback zh: 提供异步调用、返回失败原因。
     *                    en: Asychronously returns the result or the reason that the operation failed.
     */
  
    public abstract void subscribePeersOnlineStatus(Set<String> peerIds, ResultCallback<Void> callback);
    /**
     * 取消订阅一个或多个 peer 的在线状态。
     *
     * @param peerIds zh: peer ID 的名单。
     *                en: List of the peer IDs.
     * @param callback zh: 提供异步调用、返回失败原因。
     *                    en: Asychronously returns the result or the reason that the operation failed.
     */
  
    public abstract void unsubscribePeersOnlineStatus(Set<String> peerIds, ResultCallback<Void> callback);
    /**
     {zh}
     * 更新 token。
     {/zh}
     * Renews the token.
     * 
     * @param token zh: 新的 token。
     *                  en: The new renewed token.
     * 
     * @param callback zh: 提供异步调用、返回结果或者失败原因。
     *                    en: Operation is asynchronous; the result will be returned through this callback.
     */
    public abstract void renewToken(String token, ResultCallback<Void> callback);

    /**
     {zh}
     * 给单个用户发消息。
     *
     {/zh}
     * Sends a message to a user.
     *
     * @param peerId zh: 消息的接收者用户 ID。
     *               en: The User Id of the message receiver.
     * @param message zh: 消息的 object 对象。
     *                en: The message object.
     * @param callback zh: 提供异步调用、返回失败原因。
     *                    en: Asychronously returns the reasons (if any) for the failure of the message to be sent.
     */
    public abstract void sendMessageToPeer(@NonNull String peerId,
                                @NonNull RtmMessage message,
                                @Nullable ResultCallback<Void> callback);

    /**
     * 使用SendMessageOptions发送消息.
     *
     * @param peerId zh: 消息接收者的用户 ID。
     *               en: The User Id of the message receiver.
     * @param message zh: RtmMessage 实例。
     *                en: The rtm message.
     * @param options zh: SendMessageOptions 实例。
     *                en: The send message options.
     * @param callback zh: 提供异步调用、返回失败原因。
     *                    en: Asychronously returns the reasons (if any) for the failure of the sendMessageToPeer.
     */
    public abstract void sendMessageToPeer(@NonNull String peerId,
                                        @NonNull RtmMessage message,
                                        @NonNull SendMessageOptions options,
                                        @Nullable ResultCallback<Void> callback);
    /**
     {zh}
     * 创建并返回 RtmChannel 实例对象。
     *
     {/zh}
     * Creates and gets the RtmChannel instance.
     *
     * @param channelId zh: 频道 ID。
     *                  en: The channel ID.
     * @param listener zh: 频道事件的回调接口对象。
     *                 en: The RtmChannelListener object.
     * @return zh: 返回频道对象。
     *             en: The RtmChannel instance.
     **/
    public abstract RtmChannel createChannel(@NonNull String channelId,  @NonNull RtmChannelListener listener);

    /**
     {zh}
     * 设置本地用户的属性
     *
     * @param attributes zh: 要设置的用户属性列表。
     *                   en: The list of the attributes you wish to set.
     * @param callback zh: 表示设置属性的调用的结果。
     *                    en: Result callback of the operation that sets the attributes or properties.
     {/zh}
     */
    public abstract void setLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback);

    /**
     {zh}
     * 仅添加或更新传入的用户属性
     *
     * @param attributes zh: 要添加或更新的用户属性列表。
     *                   en: The list of the attributes  or properties you wish to add or update.
     * @param callback zh: 表示添加属性的调用的结果。
     *                    en: Result callback of the operation that adds the attributes or properties.
     {/zh}
     */
    public abstract void addOrUpdateLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback);

    /**
     {zh}
     * 通过 key 删除单个或多个用户属性
     *
     * @param keys zh: 要删除的用户属性的 key 列表。
     *             en: The list of keys for the attributes or properties you wish to delete.
     * @param callback zh: 表示删除属性的调用的结果。
     *                    en: Result callback of the operation that removes the attributes or properties.
     *
     {/zh}
     */
    public abstract void deleteLocalUserAttributesByKeys(List<String> keys, ResultCallback<Void> callback);

    /**
     {zh}
     * 清除该用户的所有属性。
     *
     * @param callback zh: 表示删除属性的调用的结果。
     *                    en: Result callback of the operation that removes the attributes or properties.
     {/zh}
     */
    public abstract void clearLocalUserAttributes(ResultCallback<Void> callback);

    /**
     {zh}
     * 获取用户所有属性
     *
     * @param userId zh: 想要获取属性的用户的 ID。
     *               en: The user ID of the user whose attributes you wish to get.
     * @param callback zh: 表示获取属性的调用的结果。
     *                    en: Result callback of the operation that obtains the attributes or properties.
     *
     {/zh}
     */
    public abstract void getUserAttributes(String userId, ResultCallback<List<RtmAttribute>> callback);

    /**
     {zh}
     * 通过 key 获取一个或多个用户属性
     *
     * @param userId zh: 要查询的用户的 ID。
     *               en: The user ID of the user whose attributes you wish to get.
     * @param keys zh: 想要获取的用户属性的 key 列表。
     *             en: The list of the keys of the attributes you wish to get.
     * @param callback zh: 表示获取属性的调用的结果。
     *                    en: Result callback of the operation that obtains the attributes or properties.
     *
     {/zh}
     */
    public abstract void getUserAttributesByKeys(String userId, List<String> keys, ResultCallback<List<RtmAttribute>> callback);

    /**
     {zh}
     * 设置频道属性
     *
     * @param channelId zh: 要设置属性的频道的 ID。
     *                  en: The ID of the channel the attributes are set to.
     * @param attributes zh: 要设置的频道属性的列表。
     *                   en: The list of the channel attributes you wish to set.
     * @param options zh: 用于指定该操作是否通知其他频道成员。
     *                   en: The ChannelAttributeOptions.
     * @param callback zh: 表示设置属性的调用的结果。
     *                    en: Result callback of the operation that sets the attributes.
     *
     {/zh}
     */
    public abstract void setChannelAttributes(String channelId,
                                              List<RtmChannelAttribute> attributes,
                                              ChannelAttributeOptions options,
                                              ResultCallback<Void> callback);

    /**
     {zh}
     * 仅更新或设置传入的频道属性
     *
     * @param channelId zh: 要添加或更新属性的频道的 ID。
     *                  en: The ID of the channel the attributes are added or updated to.
     * @param attributes zh: 要添加或更新的属性的列表。
     *                   en: The list of the attributes you wish to add or update.
     * @param options zh: 用于指定该操作是否通知其他频道成员。
     *                   en: The ChannelAttributeOptions.
     * @param callback zh: 表示添加属性的调用的结果
     *                    en: Result callback of the operation that adds the attributes.
     *
     {/zh}
     */
    public abstract void addOrUpdateChannelAttributes(String channelId,
                                             List<RtmChannelAttribute> attributes,
                                             ChannelAttributeOptions options,
                                             ResultCallback<Void> callback);

    /**
     {zh}
     * 通过 key 删除一个或多个频道属性
     *
     * @param channelId zh: 要删除属性的频道 ID。
     *                  en: The ID of the channel the attributes or properties are deleted from.
     * @param keys zh: 要删除的属性的 key 列表。
     *             en: The list of keys for the attributes you wish to delete.
     * @param options zh: 用于指定该操作是否通知其他频道成员。
     *                   en: The ChannelAttributeOptions.
     * @param callback zh: 表示删除属性的调用的结果
     *                    en: Result callback of the operation that removes the attributes.
     *
     {/zh}
     */
    public abstract void deleteChannelAttributesByKeys(String channelId,
                                              List<String> keys,
                                              ChannelAttributeOptions options,
                                              ResultCallback<Void> callback);

    /**
     {zh}
     * 清除频道的所有属性
     *
     * @param channelId zh: 要清除属性的频道 ID。
     *                  en: The ID of the channel the attributes are cleared from.
     * @param options zh: 用于指定该操作是否通知其他频道成员。
     *                   en: The ChannelAttributeOptions.
     * @param callback zh: 表示清除属性的调用的结果
     *                    en: Result callback of the operation that removes all the attributes.
     *
     {/zh}
     */
    public abstract void clearChannelAttributes(String channelId,
                                                ChannelAttributeOptions options,
                                                ResultCallback<Void> callback);

    /**
     {zh}
     * 获取频道所有属性
     *
     * @param channelId zh: 要获取属性的频道 ID。
     *                  en: The ID of the channel whose attributes you wish to get.
     * @param callback zh: 表示获取属性的调用的结果
     *                    en: Result callback of the operation that obtains the attributes.
     *
     {/zh}
     */
    public abstract void getChannelAttributes(String channelId,
                                                ResultCallback<List<RtmChannelAttribute>> callback);

    /**
     {zh}
     * 通过 key 获取一个或多个频道属性
     *
     * @param channelId zh: 要获取属性的频道 ID。
     *                  en: The ID of the channel whose attributes you wish to get.
     * @param keys zh: 要获取的频道属性 key 列表。
     *             en: The list of the keys of the attributes you wish to get.
     * @param callback zh: 表示获取属性的调用的结果
     *                    en: Result callback of the operation that obtains the attributes.
     *
     {/zh}
     */
    public abstract void getChannelAttributesByKeys(String channelId,
                                                List<String> keys,
                                                ResultCallback<List<RtmChannelAttribute>> callback);

    /**
     {zh}
     * 获取一个或多个频道人数
     *
     * @param channelIdList zh: 要获取人数的频道 ID 列表。
     *                      en: The list of the IDs of the channels whose member numbers you wish to get.
     * @param callback zh: 表示获取频道人数的调用的结果
     *                    en: Result callback of the operation that obtains the channel member numbers.
     *
     {/zh}
     */
    public abstract void getChannelMemberCount(List<String> channelIdList,
                                                    ResultCallback<List<RtmChannelMemberCount>> callback);

    /**
     {zh}
     * 创建并返回 RtmMessage 对象。
     *
     {/zh}
     * Creates a Rtm message instance.
     *
     * @return
     * <br> A message instance
     */
    public abstract RtmMessage createMessage();

    /**
     * Overloads of createMessage for raw bytes, for text, or for bytes with a description. All are
     * abstract, so whether null data or null text is accepted depends on the subclass.
     */
    public abstract RtmMessage createMessage(byte[] data);
    public abstract RtmMessage createMessage(String text);
    public abstract RtmMessage createMessage(byte[] data, String description);

    /**
     {zh}
     * 获取 RTM SDK 版本号。
     * @return
     * <br> SDK的版本号，原生库未初始化时返回空字符串
     {/zh}
     * Gets the RTM SDK version.
     *
     * @return
     * <br> SDK version, or an empty string if the native library is not initialized
     */
    public static String getSdkVersion(){
        // The native check runs first so that nativeGetSdkVersion is never reached unless native
        // initialization succeeds. A failed check yields "" rather than an exception, so callers
        // must test for the empty result. The method is static, so it can be called before any
        // client exists.
        if (!AgoraServiceJNI.ensureNativeInitialized()) {
            return "";
        }
        // Reached only after ensureNativeInitialized returned true.
        return AgoraServiceJNI.nativeGetSdkVersion();
    }

    /**
     * This is the only way this class offers to obtain a client. It forwards all three arguments
     * to RtmManager.createRtmInstance and returns that result unchanged, whatever it is.
     */
    public static RtmClient createInstance(@NonNull Context context, @NonNull String appId, @NonNull RtmClientListener rtmClientListener) {
        return RtmManager.createRtmInstance(context, appId, rtmClientListener);
    }

    /**
     * Unlike the callback-based operations above, the logging setters report their outcome as an
     * int return code. setLogFilter takes a plain int, so nothing checks at compile time that the
     * value is one of the LOG_FILTER constants.
     */
    public abstract int setLogFile(String filePath);
    public abstract int setLogFilter(int filter);

    /**
     * 设置日志文件大小。
     *
     * @param fileSize 日志文件大小。
     */
    public abstract int setLogFileSize(int fileSize);
    /**
     * Takes its options as a single JSON string, so the compiler cannot catch malformed text. The
     * int return is the only status reported.
     */
    public abstract int setParameters(String optionJson);

    /**
     * A compile-time string constant, like the log filters, so its text is copied into calling
     * classes and changing it means rebuilding them.
     */
    public static final String AGORA_RTM_END_CALL_PREFIX = "AgoraRTMLegacyEndcallCompatibleMessagePrefix";

};
