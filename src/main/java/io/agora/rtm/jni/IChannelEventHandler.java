/*
 * Base for channel callbacks that native code invokes. The no-argument constructor creates a
 * native handler and links it to this Java object, so events that arrive in native code reach the
 * abstract on* methods a subclass implements. swigCPtr holds the native address, and swigCMemOwn
 * records whether delete must free it.
 */
package io.agora.rtm.jni;

import java.util.List;

public abstract class IChannelEventHandler {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public IChannelEventHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IChannelEventHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Frees the native handler at most once. Ownership is cleared before the native delete, and the
   * pointer is zeroed even when not owned, so a later call or finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AgoraRtmServiceJNI.delete_IChannelEventHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IChannelEventHandler() {
    this(AgoraRtmServiceJNI.new_IChannelEventHandler(), true);
    AgoraRtmServiceJNI.IChannelEventHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public abstract void onMessageReceived(String userId, IMessage msg);

  public abstract void onMemberJoined(IChannelMember member);

  public abstract void onMemberLeft(IChannelMember member);

  public abstract void onGetMembers(List<IChannelMember> members, GET_MEMBERS_ERR errorCode);

  public abstract void onJoinSuccess();

  public abstract void onJoinFailure(JOIN_CHANNEL_ERR errorCode);

  public abstract void onLeave(LEAVE_CHANNEL_ERR errorCode);

  public abstract void onSendMessageResult(long messageId, CHANNEL_MESSAGE_ERR_CODE errorCode);

  public abstract void onAttributesUpdated(List<IRtmChannelAttribute> attributes);

  public abstract void onMemberCountUpdated(int memberCount);

  /**
   * Clearing ownership first means delete only zeroes the pointer and does not free the native
   * object.
   */
  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    AgoraRtmServiceJNI.IChannelEventHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AgoraRtmServiceJNI.IChannelEventHandler_change_ownership(this, swigCPtr, true);
  }

}
