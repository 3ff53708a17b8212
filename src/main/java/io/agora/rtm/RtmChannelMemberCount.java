/*
 * Pairs a channel ID with a member count and is the element type of the list that
 * RtmClient.getChannelMemberCount delivers through its callback. The fields are public and can
 * also be reached through the getters and setters.
 */
package io.agora.rtm;

public class RtmChannelMemberCount
{
    public String channelID;
    public int memberCount;

    /**
     * Leaves channelID null and memberCount zero until they are set.
     */
    public RtmChannelMemberCount() {};

    public RtmChannelMemberCount(String channelID, int memberCount)
    {
        this.channelID = channelID;
        this.memberCount = memberCount;
    }

    public String getChannelID() {
        return channelID;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("rtmChannelMemberCount {")
                .append("channelID: ").append(channelID)
                .append(", memberCount: ").append(memberCount)
                .append("}");
        return sb.toString();
    }
}
