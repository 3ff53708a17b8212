/*
 * Builds clients through RtmClient.createInstance with the Robolectric application and a listener
 * that turns each callback into a text line in a blocking queue. Result adapts ResultCallback to a
 * one-shot latch, so a test can block up to 10 seconds on a call's outcome and assert success or
 * failure. expect then takes lines from the queue in order and compares them with the expected
 * strings. loggedIn chains these pieces: create, log in, await the result, and take the two state
 * lines.
 */
package io.agora.rtm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Clients made as an app makes them, with listeners that record each event as a line. */
@RunWith(RobolectricTestRunner.class)
public abstract class RtmTestBase {
    /**
     * Shared by every subclass, so ids run on across classes, for example RtmSessionTest-1,
     * RtmSessionTest-2; JUnit 4 makes a new instance per test method, so each method gets a new
     * number.
     */
    private static final AtomicInteger sApps = new AtomicInteger();
    /** Each test has a cloud of its own. */
    protected final String appId = getClass().getSimpleName() + "-" + sApps.incrementAndGet();

    protected RtmClient client(ClientEvents events) {
        // Stores the client on the listener object, replacing any earlier one, so tests and
        // loggedIn can reach it through events.client.
        events.client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), appId, events);
        return events.client;
    }

    /** A client logged in as userId, its login events taken. */
    protected ClientEvents loggedIn(String userId) throws InterruptedException {
        ClientEvents events = new ClientEvents();
        Result<Void> login = new Result<>();
        client(events).login(null, userId, login);
        login.get();
        // Taking these two lines here is what lets every test's first expect start at the event it
        // cares about.
        events.expect("state 2 1", "state 3 2");
        return events;
    }

    static String text(RtmMessage message) {
        // For a text message "hello" this gives "1 hello null ts": Arrays.toString(null) prints
        // null, ts appears only for a server timestamp above 0, and offline only for offline
        // messages.
        return message.getMessageType() + " " + message.getText() + " " + Arrays.toString(message.getRawMessage())
                + (message.getServerReceivedTs() > 0 ? " ts" : "") + (message.isOfflineMessage() ? " offline" : "");
    }

    public static class Result<T> implements ResultCallback<T> {
        /**
         * Whichever callback comes first counts the latch down; its writes before countDown are
         * visible to the test thread once await returns.
         */
        final CountDownLatch mDone = new CountDownLatch(1);
        T mValue;
        ErrorInfo mError;

        @Override
        public void onSuccess(T value) {
            mValue = value;
            mDone.countDown();
        }

        @Override
        public void onFailure(ErrorInfo error) {
            mError = error;
            mDone.countDown();
        }

        T get() throws InterruptedException {
            // Fails the test if nothing arrives within 10 seconds or if the call failed, naming
            // the ErrorInfo.
            assertTrue("no result", mDone.await(10, TimeUnit.SECONDS));
            assertNull("failed: " + mError, mError);
            return mValue;
        }

        int error() throws InterruptedException {
            assertTrue("no result", mDone.await(10, TimeUnit.SECONDS));
            // The reverse of get: a success is a test failure, and only a failure yields its code.
            assertNotNull("succeeded", mError);
            return mError.getErrorCode();
        }
    }

    public static class Events {
        final BlockingQueue<String> mLines = new LinkedBlockingQueue<>();

        void add(String line) {
            mLines.add(line);
        }

        void expect(String... lines) throws InterruptedException {
            for (String line : lines) {
                // poll gives null after 10 seconds, so a missing event shows up as expected text
                // against null.
                String next = mLines.poll(10, TimeUnit.SECONDS);
                assertEquals(line, next);
            }
        }

        /** Nothing recorded yet: callers first wait for a result that the stand-in sends later. */
        void expectNone() {
            // peek does not wait, so this only sees lines already queued.
            assertNull(mLines.peek());
        }
    }

    public static class ClientEvents extends Events implements RtmClientListener {
        RtmClient client;

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            add("state " + state + " " + reason);
        }

        @Override
        public void onMessageReceived(RtmMessage message, String peerId) {
            add("message " + peerId + " " + text(message));
        }

        @Override
        public void onTokenExpired() {
            add("token expired");
        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus) {
            // Copying into a TreeMap sorts the peer ids, so the line does not depend on the order
            // of the map that was passed in.
            add("peers " + new TreeMap<>(peersStatus));
        }
    }

    public static class ChannelEvents extends Events implements RtmChannelListener {
        @Override
        public void onMemberCountUpdated(int memberCount) {
            add("count " + memberCount);
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
            StringBuilder line = new StringBuilder("attributes");
            for (RtmChannelAttribute attribute : attributes) {
                // Each attribute adds " key=value by userId", for example "attributes a=1 by
                // alice".
                line.append(' ').append(attribute.getKey()).append('=').append(attribute.getValue())
                        .append(" by ").append(attribute.getLastUpdateUserId());
            }
            add(line.toString());
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
            add("message " + fromMember.getUserId() + "@" + fromMember.getChannelId() + " " + message.getMessageType()
                    + " " + message.getText() + " " + Arrays.toString(message.getRawMessage()));
        }

        @Override
        public void onMemberJoined(RtmChannelMember member) {
            add("joined " + member.getUserId() + "@" + member.getChannelId());
        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
            add("left " + member.getUserId() + "@" + member.getChannelId());
        }
    }
}
