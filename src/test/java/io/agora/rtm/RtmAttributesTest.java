/*
 * Tests user and channel attributes end to end between logged-in clients: writes go through one
 * client and reads often through another. Results come back as "key=value" strings, with channel
 * ones also naming the last writer, so a whole list compares in one assert. Each write's Result is
 * read with get() before the following read. Error cases take the code from Result.error() and
 * compare it with the native enum's swigValue.
 */
package io.agora.rtm;

import static io.agora.rtm.jni.ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT;
import static io.agora.rtm.jni.ATTRIBUTE_OPERATION_ERR.ATTRIBUTE_OPERATION_ERR_NOT_LOGGED_IN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RtmAttributesTest extends RtmTestBase {
    /**
     * Keeps the order of the returned list, so the asserts also check the order in which the
     * service returns attributes.
     */
    private static List<String> pairs(List<RtmAttribute> attributes) {
        List<String> pairs = new ArrayList<>();
        for (RtmAttribute attribute : attributes) {
            pairs.add(attribute.getKey() + "=" + attribute.getValue());
        }
        return pairs;
    }

    /**
     * Adds the last writer's user id so tests can tell whose update a key holds.
     */
    private static List<String> channelPairs(List<RtmChannelAttribute> attributes) {
        List<String> pairs = new ArrayList<>();
        for (RtmChannelAttribute attribute : attributes) {
            pairs.add(attribute.getKey() + "=" + attribute.getValue() + " by " + attribute.getLastUpdateUserId());
        }
        return pairs;
    }

    /**
     * A null keys list fetches every attribute of userId; otherwise only the listed keys are asked
     * for.
     */
    private List<String> userAttributes(RtmClient client, String userId, List<String> keys) throws Exception {
        Result<List<RtmAttribute>> get = new Result<>();
        if (keys == null) {
            client.getUserAttributes(userId, get);
        } else {
            client.getUserAttributesByKeys(userId, keys, get);
        }
        return pairs(get.get());
    }

    /**
     * Always reads channel "room", the only channel these tests write to.
     */
    private List<String> channelAttributes(RtmClient client, List<String> keys) throws Exception {
        Result<List<RtmChannelAttribute>> get = new Result<>();
        if (keys == null) {
            client.getChannelAttributes("room", get);
        } else {
            client.getChannelAttributesByKeys("room", keys, get);
        }
        return channelPairs(get.get());
    }

    @Test
    public void localUserAttributesAreSetChangedReadAndDroppedAtLogout() throws Exception {
        RtmClient alice = loggedIn("alice").client;
        RtmClient bob = loggedIn("bob").client;
        Result<Void> set = new Result<>();
        alice.setLocalUserAttributes(List.of(new RtmAttribute("a", "1"), new RtmAttribute("b", "2")), set);
        set.get();
        Result<Void> update = new Result<>();
        // addOrUpdate merges: a is overwritten to 3, c is added and b stays, giving a=3, b=2, c=4.
        alice.addOrUpdateLocalUserAttributes(List.of(new RtmAttribute("a", "3"), new RtmAttribute("c", "4")), update);
        update.get();
        assertEquals(List.of("a=3", "b=2", "c=4"), userAttributes(bob, "alice", null));
        // Asked for c, a and z, only existing keys come back, in stored order a then c rather than
        // the order asked; the unknown z is left out without an error.
        assertEquals(List.of("a=3", "c=4"), userAttributes(bob, "alice", List.of("c", "a", "z")));

        Result<Void> delete = new Result<>();
        alice.deleteLocalUserAttributesByKeys(List.of("a"), delete);
        delete.get();
        assertEquals(List.of("b=2", "c=4"), userAttributes(alice, "alice", null));
        Result<Void> replace = new Result<>();
        // set replaces the whole set, so b and c are gone and only d=5 remains.
        alice.setLocalUserAttributes(List.of(new RtmAttribute("d", "5")), replace);
        replace.get();
        assertEquals(List.of("d=5"), userAttributes(bob, "alice", null));
        Result<Void> clear = new Result<>();
        alice.clearLocalUserAttributes(clear);
        clear.get();
        assertEquals(List.of(), userAttributes(bob, "alice", null));

        // Both calls pass a null callback; bob's empty read after the logout shows that a user's
        // attributes do not outlive the login.
        alice.setLocalUserAttributes(List.of(new RtmAttribute("e", "6")), null);
        alice.logout(null);
        assertEquals(List.of(), userAttributes(bob, "alice", null));
    }

    @Test
    public void attributeCallsAreRefusedLoggedOutOrWithAnEmptyKey() throws Exception {
        RtmClient alice = loggedIn("alice").client;
        Result<Void> emptyKey = new Result<>();
        // An empty key is refused with INVALID_ARGUMENT, both here for user attributes and below
        // for channel attributes.
        alice.addOrUpdateLocalUserAttributes(List.of(new RtmAttribute("", "x")), emptyKey);
        assertEquals(ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT.swigValue(), emptyKey.error());
        Result<Void> emptyChannelKey = new Result<>();
        alice.setChannelAttributes("room", List.of(new RtmChannelAttribute("", "x")), new ChannelAttributeOptions(), emptyChannelKey);
        assertEquals(ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT.swigValue(), emptyChannelKey.error());

        // After logout, writes, reads and channel clears all fail with NOT_LOGGED_IN through their
        // callbacks.
        alice.logout(null);
        Result<Void> set = new Result<>();
        alice.setLocalUserAttributes(List.of(new RtmAttribute("a", "1")), set);
        assertEquals(ATTRIBUTE_OPERATION_ERR_NOT_LOGGED_IN.swigValue(), set.error());
        Result<List<RtmAttribute>> get = new Result<>();
        alice.getUserAttributes("alice", get);
        assertEquals(ATTRIBUTE_OPERATION_ERR_NOT_LOGGED_IN.swigValue(), get.error());
        Result<Void> clear = new Result<>();
        alice.clearChannelAttributes("room", new ChannelAttributeOptions(), clear);
        assertEquals(ATTRIBUTE_OPERATION_ERR_NOT_LOGGED_IN.swigValue(), clear.error());
    }

    @Test
    public void channelAttributesKeepWhoChangedThemAndWhen() throws Exception {
        RtmClient alice = loggedIn("alice").client;
        RtmClient bob = loggedIn("bob").client;
        // Taken before the first write so the timestamp check below has a lower bound in
        // milliseconds.
        long before = System.currentTimeMillis();
        Result<Void> set = new Result<>();
        alice.setChannelAttributes("room", List.of(new RtmChannelAttribute("a", "1"), new RtmChannelAttribute("b", "2")),
                new ChannelAttributeOptions(), set);
        set.get();
        Result<Void> update = new Result<>();
        // bob changes only b, so a stays credited to alice and b moves to bob.
        bob.addOrUpdateChannelAttributes("room", List.of(new RtmChannelAttribute("b", "3")), new ChannelAttributeOptions(), update);
        update.get();
        assertEquals(List.of("a=1 by alice", "b=3 by bob"), channelAttributes(bob, null));
        Result<List<RtmChannelAttribute>> byKeys = new Result<>();
        alice.getChannelAttributesByKeys("room", List.of("b"), byKeys);
        RtmChannelAttribute b = byKeys.get().get(0);
        assertEquals("b=3 by bob", channelPairs(List.of(b)).get(0));
        // The update time is in epoch milliseconds and lies between the start of the test and now.
        assertTrue(b.getLastUpdateTs() >= before && b.getLastUpdateTs() <= System.currentTimeMillis());

        Result<Void> delete = new Result<>();
        alice.deleteChannelAttributesByKeys("room", List.of("a"), new ChannelAttributeOptions(), delete);
        delete.get();
        assertEquals(List.of("b=3 by bob"), channelAttributes(alice, null));
        Result<Void> clear = new Result<>();
        alice.clearChannelAttributes("room", new ChannelAttributeOptions(), clear);
        clear.get();
        // Reading by key after a clear gives an empty list, not an error.
        assertEquals(List.of(), channelAttributes(alice, List.of("b")));
    }

    @Test
    public void membersAreToldOfChannelAttributeChangesOnlyWhenAsked() throws Exception {
        ClientEvents alice = loggedIn("alice");
        ChannelEvents room = new ChannelEvents();
        RtmChannel channel = alice.client.createChannel("room", room);
        Result<Void> join = new Result<>();
        channel.join(join);
        join.get();
        // The count event from alice's own join is expected first, so the checks below concern
        // only attribute events.
        room.expect("count 1");

        RtmClient bob = loggedIn("bob").client;
        Result<Void> quiet = new Result<>();
        // bob is not a member of the room; with ChannelAttributeOptions(false) the members get no
        // event.
        bob.setChannelAttributes("room", List.of(new RtmChannelAttribute("a", "1")), new ChannelAttributeOptions(false), quiet);
        quiet.get();
        room.expectNone();
        Result<Void> told = new Result<>();
        bob.addOrUpdateChannelAttributes("room", List.of(new RtmChannelAttribute("b", "2")), new ChannelAttributeOptions(true), told);
        told.get();
        // With ChannelAttributeOptions(true) the event lists every attribute of the channel, each
        // with its writer, not only the b just added.
        room.expect("attributes a=1 by bob b=2 by bob");
    }
}
