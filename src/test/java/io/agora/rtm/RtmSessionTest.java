/*
 * Drives the RTM client's session calls (login, logout, token renewal, peer messages,
 * online-status queries and subscriptions) through the helpers of RtmTestBase, each test under an
 * app id of its own. Clients come from loggedIn, which has already taken the two login state
 * lines, so each later expect starts at the next event. Call results are checked with Result.get
 * for success or Result.error for failure. Failure codes are compared with the swigValue of the
 * imported error enums, because ErrorInfo carries only the integer code.
 */
package io.agora.rtm;

import static io.agora.rtm.jni.LOGIN_ERR_CODE.LOGIN_ERR_ALREADY_LOGIN;
import static io.agora.rtm.jni.LOGIN_ERR_CODE.LOGIN_ERR_INVALID_ARGUMENT;
import static io.agora.rtm.jni.LOGOUT_ERR_CODE.LOGOUT_ERR_NOT_LOGGED_IN;
import static io.agora.rtm.jni.PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_CACHED_BY_SERVER;
import static io.agora.rtm.jni.PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_INVALID_USERID;
import static io.agora.rtm.jni.PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_NOT_LOGGED_IN;
import static io.agora.rtm.jni.PEER_MESSAGE_ERR_CODE.PEER_MESSAGE_ERR_PEER_UNREACHABLE;
import static io.agora.rtm.jni.PEER_SUBSCRIPTION_STATUS_ERR.PEER_SUBSCRIPTION_STATUS_ERR_INVALID_ARGUMENT;
import static io.agora.rtm.jni.QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR.QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_NOT_LOGGED_IN;
import static io.agora.rtm.jni.QUERY_PEERS_ONLINE_STATUS_ERR.QUERY_PEERS_ONLINE_STATUS_ERR_INVALID_ARGUMENT;
import static io.agora.rtm.jni.QUERY_PEERS_ONLINE_STATUS_ERR.QUERY_PEERS_ONLINE_STATUS_ERR_NOT_LOGGED_IN;
import static io.agora.rtm.jni.RENEW_TOKEN_ERR_CODE.RENEW_TOKEN_ERR_INVALID_ARGUMENT;
import static io.agora.rtm.jni.RENEW_TOKEN_ERR_CODE.RENEW_TOKEN_ERR_NOT_LOGGED_IN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.agora.rtm.jni.RtmCloud;

import org.junit.Test;

import java.util.Map;
import java.util.Set;

public class RtmSessionTest extends RtmTestBase {
    @Test
    public void loginReportsConnectingThenConnectedAndRefusesBadCalls() throws Exception {
        ClientEvents alice = loggedIn("alice");

        Result<Void> again = new Result<>();
        // A second login on a client that is already logged in is refused with its own code rather
        // than starting another session.
        alice.client.login("token", "alice", again);
        assertEquals(LOGIN_ERR_ALREADY_LOGIN.swigValue(), again.error());
        ClientEvents other = new ClientEvents();
        // An empty user id and a 65-character one are each refused as invalid arguments; each pass
        // makes a new client on the same listener, so the refusal cannot come from alice's
        // logged-in state.
        for (String userId : new String[] {"", "u".repeat(65)}) {
            Result<Void> refused = new Result<>();
            client(other).login(null, userId, refused);
            assertEquals(LOGIN_ERR_INVALID_ARGUMENT.swigValue(), refused.error());
        }
    }

    @Test
    public void sameUserLoggingInElsewhereAbortsTheEarlierLogin() throws Exception {
        ClientEvents first = loggedIn("alice");
        ClientEvents second = loggedIn("alice");
        // The later login as alice leaves a state line with 4 and 4 on the first client's
        // listener, and from then on the first client counts as logged out, as the logout refusal
        // below shows.
        first.expect("state 4 4");
        Result<Void> logout = new Result<>();
        first.client.logout(logout);
        assertEquals(LOGOUT_ERR_NOT_LOGGED_IN.swigValue(), logout.error());

        ClientEvents bob = loggedIn("bob");
        // The result of this send is never awaited; the check is that the message reaches the
        // listener of the later login.
        bob.client.sendMessageToPeer("alice", bob.client.createMessage("hi"), new Result<>());
        // Worked example of text(): type 1, text hi, no raw bytes so Arrays.toString gives null,
        // and ts because the server timestamp is above 0.
        second.expect("message bob 1 hi null ts");
    }

    @Test
    public void logoutDisconnectsAndFailsWhenLoggedOut() throws Exception {
        ClientEvents alice = loggedIn("alice");
        Result<Void> logout = new Result<>();
        alice.client.logout(logout);
        // Waiting for the logout result first means the state line is looked for only after the
        // call has finished; it must be the next line after the two login lines.
        logout.get();
        alice.expect("state 1 3");

        Result<Void> again = new Result<>();
        alice.client.logout(again);
        assertEquals(LOGOUT_ERR_NOT_LOGGED_IN.swigValue(), again.error());
    }

    @Test
    public void renewsTokenWhenLoggedInAndHearsOfExpiry() throws Exception {
        ClientEvents alice = loggedIn("alice");
        Result<Void> renew = new Result<>();
        alice.client.renewToken("new-token", renew);
        renew.get();
        Result<Void> empty = new Result<>();
        // An empty token is refused even while logged in, so this argument check is separate from
        // the logged-out refusal tested at the end.
        alice.client.renewToken("", empty);
        assertEquals(RENEW_TOKEN_ERR_INVALID_ARGUMENT.swigValue(), empty.error());

        // The test requires expireToken to return true before it waits for the token-expired line
        // on alice's listener.
        assertTrue(RtmCloud.expireToken(appId, "alice"));
        alice.expect("token expired");

        // The logout has a null callback and is not awaited, so the renewal right after relies on
        // the client already counting as logged out.
        alice.client.logout(null);
        Result<Void> loggedOut = new Result<>();
        alice.client.renewToken("new-token", loggedOut);
        assertEquals(RENEW_TOKEN_ERR_NOT_LOGGED_IN.swigValue(), loggedOut.error());
    }

    @Test
    public void peerMessagesArriveWithTheirTypeTextAndBytes() throws Exception {
        ClientEvents alice = loggedIn("alice");
        ClientEvents bob = loggedIn("bob");
        RtmClient client = alice.client;
        Result<Void> text = new Result<>();
        client.sendMessageToPeer("bob", client.createMessage("hello"), text);
        text.get();
        Result<Void> raw = new Result<>();
        // Passing default SendMessageOptions must behave like the overload without options.
        client.sendMessageToPeer("bob", client.createMessage(new byte[] {1, 2}), new SendMessageOptions(), raw);
        raw.get();
        // A null callback is accepted here, so this send's result is not checked; only its arrival
        // in bob's third line is.
        client.sendMessageToPeer("bob", client.createMessage(new byte[] {3}, "described"), null);
        // The expected lines show type 1 for the text message and 2 for the raw ones; the raw
        // message without a description has an empty text, hence the two spaces in "2  [1, 2]".
        // Lines must arrive in send order.
        bob.expect("message alice 1 hello null ts", "message alice 2  [1, 2] ts", "message alice 2 described [3] ts");
    }

    @Test
    public void messageToOfflinePeerFailsOrIsKeptForItsNextLogin() throws Exception {
        ClientEvents alice = loggedIn("alice");
        Result<Void> unreachable = new Result<>();
        // bob has not logged in yet and no options are given, so the message fails as unreachable.
        alice.client.sendMessageToPeer("bob", alice.client.createMessage("lost"), unreachable);
        assertEquals(PEER_MESSAGE_ERR_PEER_UNREACHABLE.swigValue(), unreachable.error());

        SendMessageOptions offline = new SendMessageOptions();
        offline.enableOfflineMessaging = true;
        Result<Void> cached = new Result<>();
        alice.client.sendMessageToPeer("bob", alice.client.createMessage("kept"), offline, cached);
        // With offline messaging on, the result still arrives through onFailure, carrying the
        // cached-by-server code, so error() is used instead of get().
        assertEquals(PEER_MESSAGE_ERR_CACHED_BY_SERVER.swigValue(), cached.error());

        ClientEvents bob = loggedIn("bob");
        // The cached message reaches bob on his login, marked by the offline suffix, after the two
        // state lines that loggedIn has already taken.
        bob.expect("message alice 1 kept null ts offline");

        Result<Void> noPeer = new Result<>();
        // An empty peer id is refused as an invalid user id while alice is still logged in.
        alice.client.sendMessageToPeer("", alice.client.createMessage("x"), noPeer);
        assertEquals(PEER_MESSAGE_ERR_INVALID_USERID.swigValue(), noPeer.error());
        alice.client.logout(null);
        Result<Void> loggedOut = new Result<>();
        alice.client.sendMessageToPeer("bob", alice.client.createMessage("x"), loggedOut);
        assertEquals(PEER_MESSAGE_ERR_NOT_LOGGED_IN.swigValue(), loggedOut.error());
    }

    @Test
    public void queriesPeersOnlineStatus() throws Exception {
        ClientEvents alice = loggedIn("alice");
        loggedIn("bob");
        Result<Map<String, Boolean>> query = new Result<>();
        alice.client.queryPeersOnlineStatus(Set.of("bob", "carol"), query);
        // bob, logged in just above, maps to true and carol, who never logged in under this app
        // id, to false.
        assertEquals(Map.of("bob", true, "carol", false), query.get());

        Result<Map<String, Boolean>> empty = new Result<>();
        alice.client.queryPeersOnlineStatus(Set.of(), empty);
        // An empty peer set is refused as an invalid argument.
        assertEquals(QUERY_PEERS_ONLINE_STATUS_ERR_INVALID_ARGUMENT.swigValue(), empty.error());
        alice.client.logout(null);
        Result<Map<String, Boolean>> loggedOut = new Result<>();
        alice.client.queryPeersOnlineStatus(Set.of("bob"), loggedOut);
        assertEquals(QUERY_PEERS_ONLINE_STATUS_ERR_NOT_LOGGED_IN.swigValue(), loggedOut.error());
    }

    @Test
    public void subscribersHearPeersComeAndGoUntilTheyUnsubscribe() throws Exception {
        ClientEvents alice = loggedIn("alice");
        loggedIn("bob");
        Result<Void> subscribe = new Result<>();
        alice.client.subscribePeersOnlineStatus(Set.of("bob", "carol"), subscribe);
        subscribe.get();
        // The listener's TreeMap sorts the keys, so bob comes first; bob, logged in, is reported
        // as 0 and carol, never logged in, as 2.
        alice.expect("peers {bob=0, carol=2}");
        Result<Set<String>> subscribed = new Result<>();
        // Option 0 returns exactly the peers just subscribed, carol included although she is
        // offline.
        alice.client.queryPeersBySubscriptionOption(0, subscribed);
        assertEquals(Set.of("bob", "carol"), subscribed.get());

        ClientEvents carol = loggedIn("carol");
        alice.expect("peers {carol=0}");
        // Releasing carol's client without a logout is still reported to alice, with carol back at
        // 2.
        carol.client.release();
        alice.expect("peers {carol=2}");

        Result<Void> unsubscribe = new Result<>();
        alice.client.unsubscribePeersOnlineStatus(Set.of("carol"), unsubscribe);
        unsubscribe.get();
        // After the unsubscribe, carol logs in and out again, which must leave no line on alice's
        // listener.
        loggedIn("carol").client.logout(null);
        Result<Set<String>> rest = new Result<>();
        alice.client.queryPeersBySubscriptionOption(0, rest);
        assertEquals(Set.of("bob"), rest.get());
        // The query result above is awaited first, so any peer line from carol's login and logout
        // would already be queued when expectNone peeks.
        alice.expectNone();

        Result<Void> empty = new Result<>();
        alice.client.subscribePeersOnlineStatus(Set.of(), empty);
        // An empty set is refused for subscription just as it is for the status query.
        assertEquals(PEER_SUBSCRIPTION_STATUS_ERR_INVALID_ARGUMENT.swigValue(), empty.error());
        alice.client.logout(null);
        Result<Set<String>> loggedOut = new Result<>();
        alice.client.queryPeersBySubscriptionOption(0, loggedOut);
        assertEquals(QUERY_PEERS_BY_SUBSCRIPTION_OPTION_ERR_NOT_LOGGED_IN.swigValue(), loggedOut.error());
    }
}
