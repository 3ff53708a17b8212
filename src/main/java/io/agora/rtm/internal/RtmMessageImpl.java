package io.agora.rtm.internal;

import io.agora.rtm.RtmMessage;
import io.agora.rtm.jni.MESSAGE_TYPE;

/**
 * A text message, or raw data whose text is "" unless a description is given.
 */
public class RtmMessageImpl implements RtmMessage {
    /**
     * Holds the int swigValue of MESSAGE_TYPE, not the enum object, so getMessageType can return
     * it directly as the interface requires.
     */
    public int mMessageType;
    public String mText;
    public byte[] mRawMessage;
    public long mServerReceivedTs;
    public boolean mIsOfflineMessage;

    /**
     * The two main constructors choose the type. The text form sets the native text type and
     * leaves the raw bytes null. The raw form sets the raw type, keeps the byte array and turns a
     * null text into an empty string. The shorter constructors pass a server timestamp of 0 and
     * false for offline.
     */
    public RtmMessageImpl(String text) {
        this(text, 0, false);
    }

    public RtmMessageImpl(byte[] rawMessage) {
        this(rawMessage, "");
    }

    public RtmMessageImpl(byte[] rawMessage, String description) {
        this(rawMessage, description, 0, false);
    }

    /**
     * The text is stored as given, null included; only the raw constructor replaces null with "".
     */
    public RtmMessageImpl(String text, long serverReceivedTs, boolean isOfflineMessage) {
        mMessageType = MESSAGE_TYPE.MESSAGE_TYPE_TEXT.swigValue();
        mText = text;
        mServerReceivedTs = serverReceivedTs;
        mIsOfflineMessage = isOfflineMessage;
    }

    public RtmMessageImpl(byte[] rawMessage, String text, long serverReceivedTs, boolean isOfflineMessage) {
        mMessageType = MESSAGE_TYPE.MESSAGE_TYPE_RAW.swigValue();
        // The array reference is kept, not copied, so later writes by the caller show through
        // getRawMessage.
        mRawMessage = rawMessage;
        mText = text == null ? "" : text;
        mServerReceivedTs = serverReceivedTs;
        mIsOfflineMessage = isOfflineMessage;
    }

    @Override
    public int getMessageType() {
        return mMessageType;
    }

    @Override
    public String getText() {
        return mText;
    }

    @Override
    public void setText(String text) {
        // Replaces the text only; the message type stays as the constructor set it, so a raw
        // message keeps type raw.
        mText = text;
    }

    @Override
    public byte[] getRawMessage() {
        return mRawMessage;
    }

    @Override
    public long getServerReceivedTs() {
        return mServerReceivedTs;
    }

    @Override
    public boolean isOfflineMessage() {
        return mIsOfflineMessage;
    }
}
