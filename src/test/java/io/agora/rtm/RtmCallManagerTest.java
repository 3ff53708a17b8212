/*
 * Tests call invitations between two logged-in users, with alice calling bob. One CallEvents
 * records the caller's local-invitation callbacks and the other the callee's remote ones. Each
 * recorded line ends in the invitation's state, so the tests check the state numbers as well as
 * which callbacks fire. invite drives the common opening; each test then accepts, refuses, cancels
 * or lets the call fail, and checks that calls on an ended invitation fail with their error codes.
 */
package io.agora.rtm;

import static io.agora.rtm.jni.INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_ALREADY_END;
import static io.agora.rtm.jni.INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_ALREADY_SENT;
import static io.agora.rtm.jni.LOCAL_INVITATION_ERR_CODE.LOCAL_INVITATION_ERR_PEER_OFFLINE;
import static io.agora.rtm.jni.REMOTE_INVITATION_ERR_CODE.REMOTE_INVITATION_ERR_PEER_OFFLINE;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RtmCallManagerTest extends RtmTestBase {
    static class CallEvents extends Events implements RtmCallEventListener {
        /**
         * Set by onRemoteInvitationReceived and read by the test to answer the call; volatile so
         * the test thread sees the listener's write.
         */
        volatile RemoteInvitation mRemote;

        @Override
        public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {
            add("received by peer, state " + invitation.getState());
        }

        @Override
        public void onLocalInvitationAccepted(LocalInvitation invitation, String response) {
            // Records both the response argument and the invitation's own response, so the test
            // sees that both carry what the callee set.
            add("accepted " + response + "/" + invitation.getResponse() + ", state " + invitation.getState());
        }

        @Override
        public void onLocalInvitationRefused(LocalInvitation invitation, String response) {
            add("refused " + response + ", state " + invitation.getState());
        }

        @Override
        public void onLocalInvitationCanceled(LocalInvitation invitation) {
            add("canceled, state " + invitation.getState());
        }

        @Override
        public void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) {
            add("failure " + errorCode + ", state " + invitation.getState());
        }

        @Override
        public void onRemoteInvitationReceived(RemoteInvitation invitation) {
            mRemote = invitation;
            add("invited by " + invitation.getCallerId() + " to " + invitation.getChannelId() + ": "
                    + invitation.getContent() + ", state " + invitation.getState());
        }

        @Override
        public void onRemoteInvitationAccepted(RemoteInvitation invitation) {
            add("remote accepted, state " + invitation.getState());
        }

        @Override
        public void onRemoteInvitationRefused(RemoteInvitation invitation) {
            add("remote refused, state " + invitation.getState());
        }

        @Override
        public void onRemoteInvitationCanceled(RemoteInvitation invitation) {
            add("remote canceled, state " + invitation.getState());
        }

        @Override
        public void onRemoteInvitationFailure(RemoteInvitation invitation, int errorCode) {
            add("remote failure " + errorCode + ", state " + invitation.getState());
        }
    }

    /**
     * A fresh pair for each test, since JUnit makes a new instance for each test method.
     */
    private final CallEvents mCaller = new CallEvents();
    private final CallEvents mCallee = new CallEvents();

    private RtmCallManager manager(String userId, CallEvents events) throws Exception {
        return manager(loggedIn(userId), events);
    }

    /**
     * Takes ClientEvents rather than a user id so a test can keep the client, for example to log
     * alice out later.
     */
    private RtmCallManager manager(ClientEvents user, CallEvents events) {
        RtmCallManager manager = user.client.getRtmCallManager();
        manager.setEventListener(events);
        return manager;
    }

    /** alice invites bob, who is told; returns alice's invitation. */
    private LocalInvitation invite(RtmCallManager alice) throws Exception {
        LocalInvitation invitation = alice.createLocalInvitation("bob");
        // A new invitation starts in state 0, before any send.
        assertEquals(0, invitation.getState());
        invitation.setContent("call me");
        invitation.setChannelId("room");
        Result<Void> send = new Result<>();
        alice.sendLocalInvitation(invitation, send);
        send.get();
        // The callee's remote invitation is in state 1, received; the caller's local state becomes
        // 2 once the peer has it.
        mCallee.expect("invited by alice to room: call me, state 1");
        mCaller.expect("received by peer, state 2");
        return invitation;
    }

    @Test
    public void calleeAcceptsAndBothEndsAreTold() throws Exception {
        RtmCallManager alice = manager("alice", mCaller);
        RtmCallManager bob = manager("bob", mCallee);
        LocalInvitation invitation = invite(alice);
        Result<Void> twice = new Result<>();
        // Sending the same invitation again fails with ALREADY_SENT instead of inviting bob a
        // second time.
        alice.sendLocalInvitation(invitation, twice);
        assertEquals(INVITATION_API_CALL_ERR_ALREADY_SENT.swigValue(), twice.error());

        // The response is set on the remote invitation before accepting, which is how it reaches
        // the caller.
        mCallee.mRemote.setResponse("on my way");
        Result<Void> accept = new Result<>();
        bob.acceptRemoteInvitation(mCallee.mRemote, accept);
        accept.get();
        mCallee.expect("remote accepted, state 2");
        // Remote state 2 and local state 3 mark an accepted call.
        mCaller.expect("accepted on my way/on my way, state 3");

        Result<Void> again = new Result<>();
        // Once accepted, the invitation is over, so refusing it now fails with ALREADY_END.
        bob.refuseRemoteInvitation(mCallee.mRemote, again);
        assertEquals(INVITATION_API_CALL_ERR_ALREADY_END.swigValue(), again.error());
    }

    @Test
    public void calleeRefusesAndBothEndsAreTold() throws Exception {
        RtmCallManager alice = manager("alice", mCaller);
        RtmCallManager bob = manager("bob", mCallee);
        invite(alice);
        mCallee.mRemote.setResponse("busy");
        Result<Void> refuse = new Result<>();
        bob.refuseRemoteInvitation(mCallee.mRemote, refuse);
        refuse.get();
        mCallee.expect("remote refused, state 3");
        // A refused call ends as remote state 3 and local state 4, with the callee's response
        // passed to the caller.
        mCaller.expect("refused busy, state 4");
    }

    @Test
    public void callerCancelsAndTheCalleeCanNoLongerAnswer() throws Exception {
        RtmCallManager alice = manager("alice", mCaller);
        RtmCallManager bob = manager("bob", mCallee);
        LocalInvitation invitation = invite(alice);
        Result<Void> cancel = new Result<>();
        alice.cancelLocalInvitation(invitation, cancel);
        cancel.get();
        // A canceled call is local state 5 and remote state 4.
        mCaller.expect("canceled, state 5");
        mCallee.expect("remote canceled, state 4");

        Result<Void> accept = new Result<>();
        bob.acceptRemoteInvitation(mCallee.mRemote, accept);
        // After a cancel neither side can act: bob's accept and a second cancel both get
        // ALREADY_END.
        assertEquals(INVITATION_API_CALL_ERR_ALREADY_END.swigValue(), accept.error());
        Result<Void> again = new Result<>();
        alice.cancelLocalInvitation(invitation, again);
        assertEquals(INVITATION_API_CALL_ERR_ALREADY_END.swigValue(), again.error());
    }

    @Test
    public void invitationToAnOfflineCalleeFails() throws Exception {
        RtmCallManager alice = manager("alice", mCaller);
        Result<Void> send = new Result<>();
        // bob never logs in; the send itself succeeds, and the failure arrives later through the
        // listener.
        alice.sendLocalInvitation(alice.createLocalInvitation("bob"), send);
        send.get();
        // Local state 6 is failure, reported with LOCAL_INVITATION_ERR_PEER_OFFLINE.
        mCaller.expect("failure " + LOCAL_INVITATION_ERR_PEER_OFFLINE.swigValue() + ", state 6");
    }

    @Test
    public void answerAfterTheCallerLeftFails() throws Exception {
        ClientEvents caller = loggedIn("alice");
        RtmCallManager alice = manager(caller, mCaller);
        RtmCallManager bob = manager("bob", mCallee);
        invite(alice);
        Result<Void> logout = new Result<>();
        caller.client.logout(logout);
        logout.get();
        Result<Void> accept = new Result<>();
        // The accept call itself succeeds, but with alice gone the callee's listener reports
        // PEER_OFFLINE and remote state 5, the failure state.
        bob.acceptRemoteInvitation(mCallee.mRemote, accept);
        accept.get();
        mCallee.expect("remote failure " + REMOTE_INVITATION_ERR_PEER_OFFLINE.swigValue() + ", state 5");
    }
}
