package io.agora.rtm;

/**
 * A peer or channel message. getMessageType() gives 1 for text and 2 for raw data.
 */
public interface RtmMessage {
    int getMessageType();

    String getText();

    void setText(String text);

    byte[] getRawMessage();

    long getServerReceivedTs();

    boolean isOfflineMessage();
}
