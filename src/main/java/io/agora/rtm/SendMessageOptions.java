/*
 * Holds two flags passed to the four-argument sendMessageToPeer on RtmClient. Both default to
 * false, and toString prints both.
 */
package io.agora.rtm;

public class SendMessageOptions {
    public boolean enableOfflineMessaging = false;
    public boolean enableHistoricalMessaging = false;

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("sendMessageOptions {");
        sb.append("enableOfflineMessaging: ").append(enableOfflineMessaging);
        sb.append(", enableHistoricalMessaging: ").append(enableHistoricalMessaging);
        sb.append("}");
        return sb.toString();
    }
}
