/*
 * Tests the client on its own, without login: creation, version, message factories, log and
 * parameter settings, and behaviour after release. The log test writes to a file in a
 * TemporaryFolder and reads it back. This shows which setParameters lines the filter lets through
 * and how the size limit bounds the file.
 */
package io.agora.rtm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import io.agora.common.AgoraServiceJNI;
import io.agora.rtm.jni.LOGIN_ERR_CODE;
import io.agora.rtm.jni.RENEW_TOKEN_ERR_CODE;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class RtmClientTest extends RtmTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void createsClientAndRefusesEmptyAppId() {
        assertNotNull(client(new ClientEvents()));
        try {
            // An empty appId must throw IllegalArgumentException; the AssertionError raised
            // otherwise is not caught by that clause.
            RtmClient.createInstance(org.robolectric.RuntimeEnvironment.getApplication(), "", new ClientEvents());
            throw new AssertionError("empty appId accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void sdkVersionComesFromNativeSide() {
        assertEquals(AgoraServiceJNI.SDK_VERSION, RtmClient.getSdkVersion());
    }

    @Test
    public void createsTextAndRawMessages() {
        RtmClient client = client(new ClientEvents());
        RtmMessage empty = client.createMessage();
        empty.setText("filled");
        // Each string gives type, text and raw bytes: 1 for text messages and 2 for raw ones. A
        // raw message without a description has empty text, hence the two spaces below.
        assertEquals("1 filled null", text(empty));
        assertEquals("1 hello null", text(client.createMessage("hello")));
        assertEquals("2  [1, 2]", text(client.createMessage(new byte[] {1, 2})));
        assertEquals("2 bytes [3]", text(client.createMessage(new byte[] {3}, "bytes")));
    }

    @Test
    public void logSettersFilterAndBoundTheLogFile() throws Exception {
        RtmClient client = client(new ClientEvents());
        File log = folder.newFile("rtm.log");
        assertEquals(0, client.setLogFile(log.getPath()));
        assertEquals(0, client.setParameters("{\"a\":1}"));
        // Each setParameters call is logged with its argument and its return code.
        assertTrue(read(log).contains("setParameters {\"a\":1}: 0"));

        assertEquals(0, client.setLogFilter(RtmClient.LOG_FILTER_ERROR));
        client.setParameters("{\"b\":2}");
        client.setParameters("{\"c\":");
        String filtered = read(log);
        assertFalse(filtered.contains("\"b\""));
        // At the error filter the successful call is left out, but the malformed JSON, which
        // returns -2, is still logged.
        assertTrue(filtered.contains("setParameters {\"c\":: -2"));

        assertEquals(0, client.setLogFilter(RtmClient.LOG_FILTER_INFO));
        assertEquals(0, client.setLogFileSize(1));
        for (int i = 0; i < 100; i++) {
            client.setParameters("{\"n\":" + i + "}");
        }
        // With a size of 1 the file stays within 1024 bytes after 100 calls, while the newest
        // entry, n=99, is kept.
        assertTrue(log.length() <= 1024);
        assertTrue(read(log).contains("{\"n\":99}"));

        // A path in a missing directory, filters 16 and -1, and a size of 0 are all refused with
        // negative returns.
        assertTrue(client.setLogFile(new File(folder.getRoot(), "missing/rtm.log").getPath()) < 0);
        assertTrue(client.setLogFilter(16) < 0);
        assertTrue(client.setLogFilter(-1) < 0);
        assertTrue(client.setLogFileSize(0) < 0);
    }

    @Test
    public void setParametersTakesOnlyJsonObjects() {
        RtmClient client = client(new ClientEvents());
        assertEquals(0, client.setParameters("{\"rtm.log_level\":\"info\"}"));
        assertTrue(client.setParameters("[1]") < 0);
        assertTrue(client.setParameters("not json") < 0);
    }

    @Test
    public void callsAfterReleaseFailThroughTheirCallbacks() throws Exception {
        RtmClient client = client(new ClientEvents());
        client.release();
        Result<Void> login = new Result<>();
        // After release, login and renewToken fail through their callbacks, with LOGIN_ERR_UNKNOWN
        // and RENEW_TOKEN_ERR_FAILURE, rather than throwing.
        client.login(null, "alice", login);
        assertEquals(LOGIN_ERR_CODE.LOGIN_ERR_UNKNOWN.swigValue(), login.error());
        Result<Void> renew = new Result<>();
        client.renewToken("token", renew);
        assertEquals(RENEW_TOKEN_ERR_CODE.RENEW_TOKEN_ERR_FAILURE.swigValue(), renew.error());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
