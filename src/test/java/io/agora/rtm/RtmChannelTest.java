/*
 * Tests channels: creating them, joining and leaving, listing and counting members, and sending
 * channel messages. joined creates a channel with a ChannelEvents listener and completes the join.
 * The listener's lines ("count N", "joined user@channel", "left user@channel", "message ...") are
 * checked in the order they arrive. Refused calls are checked by comparing Result.error() with the
 * native enum's swigValue.
 */
package io.agora.rtm;

import static io.agora.rtm.jni.CHANNEL_MESSAGE_ERR_CODE.CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL;
import static io.agora.rtm.jni.GET_CHANNEL_MEMBER_COUNT_ERR.GET_CHANNEL_MEMBER_COUNT_ERR_INVALID_ARGUMENT;
import static io.agora.rtm.jni.GET_MEMBERS_ERR.GET_MEMBERS_ERR_NOT_IN_CHANNEL;
import static io.agora.rtm.jni.JOIN_CHANNEL_ERR.JOIN_CHANNEL_ERR_ALREADY_JOINED;
import static io.agora.rtm.jni.JOIN_CHANNEL_ERR.JOIN_CHANNEL_ERR_NOT_LOGGED_IN;
import static io.agora.rtm.jni.LEAVE_CHANNEL_ERR.LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RtmChannelTest extends RtmTestBase {
    /**
     * Reads the join's Result before returning, so the caller gets a channel it is already a
     * member of.
     */
    private RtmChannel joined(ClientEvents user, String channelId, ChannelEvents events) throws Exception {
        RtmChannel channel = user.client.createChannel(channelId, events);
        Result<Void> join = new Result<>();
        channel.join(join);
        join.get();
        return channel;
    }

    @Test
    public void createChannelRefusesEmptyAndOverlongIds() {
        RtmClient client = client(new ClientEvents());
        assertEquals("room", client.createChannel("room", new ChannelEvents()).getId());
        // Both the empty id and a 65-character id must throw; fail() raises an AssertionError,
        // which the RuntimeException catch does not swallow.
        for (String channelId : new String[] {"", "c".repeat(65)}) {
            try {
                client.createChannel(channelId, new ChannelEvents());
                fail("created channel " + channelId);
            } catch (RuntimeException expected) {
            }
        }
    }

    @Test
    public void joinTellsTheMembersAndRefusesLoggedOutOrRepeatedJoins() throws Exception {
        ChannelEvents aliceRoom = new ChannelEvents();
        RtmChannel channel = joined(loggedIn("alice"), "room", aliceRoom);
        aliceRoom.expect("count 1");
        ChannelEvents bobRoom = new ChannelEvents();
        joined(loggedIn("bob"), "room", bobRoom);
        // An existing member sees the newcomer's join followed by the new count; bob himself gets
        // only the count.
        aliceRoom.expect("joined bob@room", "count 2");
        bobRoom.expect("count 2");

        Result<Void> again = new Result<>();
        channel.join(again);
        assertEquals(JOIN_CHANNEL_ERR_ALREADY_JOINED.swigValue(), again.error());
        Result<Void> loggedOut = new Result<>();
        // A client that never logged in gets NOT_LOGGED_IN on join.
        client(new ClientEvents()).createChannel("room", new ChannelEvents()).join(loggedOut);
        assertEquals(JOIN_CHANNEL_ERR_NOT_LOGGED_IN.swigValue(), loggedOut.error());
    }

    /** Records the thread each result came on. */
    static class ThreadResult<T> extends Result<T> {
        Thread mThread;

        @Override
        public void onSuccess(T value) {
            mThread = Thread.currentThread();
            super.onSuccess(value);
        }
    }

    @Test
    public void aChannelWithoutListenerTakesItsMemberCount() throws Exception {
        // A handler that throws on the count event would end the event thread: the next result
        // would come on a new one.
        RtmChannel channel = loggedIn("alice").client.createChannel("room", null);
        ThreadResult<Void> join = new ThreadResult<>();
        channel.join(join);
        join.get();
        ThreadResult<List<RtmChannelMember>> members = new ThreadResult<>();
        channel.getMembers(members);
        assertEquals(1, members.get().size());
        // Both results arriving on the same thread shows that the count event for the
        // listener-less channel left the event thread running.
        assertSame(join.mThread, members.mThread);
    }

    @Test
    public void getMembersListsTheJoinedMembers() throws Exception {
        RtmChannel channel = joined(loggedIn("alice"), "room", new ChannelEvents());
        joined(loggedIn("bob"), "room", new ChannelEvents());
        Result<List<RtmChannelMember>> members = new Result<>();
        channel.getMembers(members);
        List<String> names = new ArrayList<>();
        for (RtmChannelMember member : members.get()) {
            names.add(member.getUserId() + "@" + member.getChannelId());
        }
        // Members are listed in join order, each with the channel id it belongs to.
        assertEquals(List.of("alice@room", "bob@room"), names);

        Result<List<RtmChannelMember>> notJoined = new Result<>();
        // carol is logged in but never joined, so she cannot list members.
        loggedIn("carol").client.createChannel("room", new ChannelEvents()).getMembers(notJoined);
        assertEquals(GET_MEMBERS_ERR_NOT_IN_CHANNEL.swigValue(), notJoined.error());
    }

    @Test
    public void channelMessagesReachTheOtherMembers() throws Exception {
        ClientEvents alice = loggedIn("alice");
        RtmChannel channel = joined(alice, "room", new ChannelEvents());
        ChannelEvents bobRoom = new ChannelEvents();
        joined(loggedIn("bob"), "room", bobRoom);
        bobRoom.expect("count 2");
        Result<Void> text = new Result<>();
        channel.sendMessage(alice.client.createMessage("hi all"), text);
        text.get();
        Result<Void> raw = new Result<>();
        // A raw message with a description goes through the overload that takes
        // SendMessageOptions.
        channel.sendMessage(alice.client.createMessage(new byte[] {7}, "seven"), new SendMessageOptions(), raw);
        raw.get();
        // Each event line gives sender@channel, the message type (1 text, 2 raw), the text and the
        // raw bytes; the text message has null bytes.
        bobRoom.expect("message alice@room 1 hi all null", "message alice@room 2 seven [7]");

        ClientEvents carol = loggedIn("carol");
        Result<Void> notJoined = new Result<>();
        // Sending needs membership: a channel that was created but not joined gives
        // NOT_IN_CHANNEL.
        carol.client.createChannel("room", new ChannelEvents()).sendMessage(carol.client.createMessage("x"), notJoined);
        assertEquals(CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL.swigValue(), notJoined.error());
    }

    @Test
    public void leaveReleaseAndLogoutTakeTheMemberOut() throws Exception {
        ChannelEvents aliceRoom = new ChannelEvents();
        joined(loggedIn("alice"), "room", aliceRoom);
        RtmChannel bobChannel = joined(loggedIn("bob"), "room", new ChannelEvents());
        ClientEvents carol = loggedIn("carol");
        RtmChannel carolChannel = joined(carol, "room", new ChannelEvents());
        ClientEvents dave = loggedIn("dave");
        joined(dave, "room", new ChannelEvents());
        // alice sees each later join followed by the resulting count, ending at 4.
        aliceRoom.expect("count 1", "joined bob@room", "count 2", "joined carol@room", "count 3", "joined dave@room", "count 4");

        Result<Void> leave = new Result<>();
        bobChannel.leave(leave);
        leave.get();
        aliceRoom.expect("left bob@room", "count 3");
        Result<Void> again = new Result<>();
        // Leaving a channel already left fails with NOT_IN_CHANNEL.
        bobChannel.leave(again);
        assertEquals(LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL.swigValue(), again.error());

        // release alone takes carol out, and dave's logout takes him out; alice sees each as a
        // leave and a lower count.
        carolChannel.release();
        aliceRoom.expect("left carol@room", "count 2");
        dave.client.logout(null);
        aliceRoom.expect("left dave@room", "count 1");
    }

    @Test
    public void countsMembersOfEachChannelInOrder() throws Exception {
        ClientEvents alice = loggedIn("alice");
        joined(alice, "one", new ChannelEvents());
        joined(loggedIn("bob"), "one", new ChannelEvents());
        joined(alice, "two", new ChannelEvents());
        Result<List<RtmChannelMemberCount>> counts = new Result<>();
        // Counts come back in the order asked, and a channel nobody joined reports 0 rather than
        // an error.
        alice.client.getChannelMemberCount(List.of("two", "none", "one"), counts);
        List<String> lines = new ArrayList<>();
        for (RtmChannelMemberCount count : counts.get()) {
            lines.add(count.getChannelID() + "=" + count.getMemberCount());
        }
        assertEquals(List.of("two=1", "none=0", "one=2"), lines);

        Result<List<RtmChannelMemberCount>> empty = new Result<>();
        alice.client.getChannelMemberCount(List.of(), empty);
        // An empty list of channel ids is refused with INVALID_ARGUMENT.
        assertEquals(GET_CHANNEL_MEMBER_COUNT_ERR_INVALID_ARGUMENT.swigValue(), empty.error());
    }
}
