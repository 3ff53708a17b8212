/*
 * Coordinates the asynchronous SDK calls with CountDownLatch objects. Every Done callback counts
 * down its latch only in onSuccess, and the Listener counts down when a peer message arrives. The
 * test thread blocks on each latch in turn: both logins, then the message, then both logouts. Only
 * the message wait turns a timeout into a test failure; the login and logout waits just return
 * after ten seconds whether or not their count reached zero.
 */
package io.agora.rtm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Two users of one app log in, alice sends bob a text message, bob prints it, and both log out.
 * Run with: mvn -B -ntp test -Dtest=RtmExample
 */
@RunWith(RobolectricTestRunner.class)
public class RtmExample {
    @Test
    public void run() throws InterruptedException {
        // Shared with bob's Listener only, so it reaches zero the first time bob's client delivers
        // a peer message.
        CountDownLatch received = new CountDownLatch(1);
        // Alice's Listener gets a null latch; her client is given no latch to count down for
        // incoming messages.
        RtmClient alice = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "example-app", new Listener(null));
        RtmClient bob = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "example-app", new Listener(received));

        // Count of 2, one per login; a failed login prints but never counts down, so this wait
        // runs the full ten seconds.
        CountDownLatch loggedIn = new CountDownLatch(2);
        alice.login(null, "alice", new Done(loggedIn, "alice logged in"));
        bob.login(null, "bob", new Done(loggedIn, "bob logged in"));
        loggedIn.await(10, TimeUnit.SECONDS);

        // The send callback has no latch; delivery is confirmed through the received latch rather
        // than through the send result.
        alice.sendMessageToPeer("bob", alice.createMessage("hello, bob"), new Done(null, "alice's message sent"));
        if (!received.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("bob received nothing");
        }

        // A new latch of 2 for the logouts, because the login latch is already spent.
        CountDownLatch loggedOut = new CountDownLatch(2);
        alice.logout(new Done(loggedOut, "alice logged out"));
        bob.logout(new Done(loggedOut, "bob logged out"));
        loggedOut.await(10, TimeUnit.SECONDS);
        // Both clients are released only after the logout wait has finished or timed out.
        alice.release();
        bob.release();
    }

    /**
     * Client listener that prints each peer message and counts down its latch; the other three
     * events are ignored.
     */
    static class Listener implements RtmClientListener {
        final CountDownLatch mReceived;

        Listener(CountDownLatch received) {
            mReceived = received;
        }

        @Override
        public void onMessageReceived(RtmMessage message, String peerId) {
            System.out.println("bob received from " + peerId + ": " + message.getText());
            mReceived.countDown();
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
        }

        @Override
        public void onTokenExpired() {
        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus) {
        }
    }

    /**
     * Void result callback that prints its label and, on success, counts down an optional latch
     * that several calls may share.
     */
    static class Done implements ResultCallback<Void> {
        final CountDownLatch mDone;
        final String mWhat;

        Done(CountDownLatch done, String what) {
            mDone = done;
            mWhat = what;
        }

        @Override
        public void onSuccess(Void responseInfo) {
            System.out.println(mWhat);
            // A null latch means the caller is not waiting on this result.
            if (mDone != null) {
                mDone.countDown();
            }
        }

        @Override
        public void onFailure(ErrorInfo errorInfo) {
            // Failure only prints the ErrorInfo, so a waiter on this latch sees a timeout rather
            // than an early return.
            System.out.println(mWhat + " failed: " + errorInfo);
        }
    }
}
