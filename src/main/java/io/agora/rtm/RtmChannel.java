/*
 * Abstract channel handle: join, leave, member listing and message sending each answer through a
 * ResultCallback. A second sendMessage overload also takes SendMessageOptions.
 */
package io.agora.rtm;

import java.util.List;

public abstract class RtmChannel {
    public abstract String getId();

    public abstract void join(ResultCallback<Void> callback);

    public abstract void leave(ResultCallback<Void> callback);

    public abstract void getMembers(ResultCallback<List<RtmChannelMember>> callback);

    public abstract void sendMessage(RtmMessage message, ResultCallback<Void> callback);

    public abstract void sendMessage(RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback);

    public abstract void release();
}
