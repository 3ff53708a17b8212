/*
 * Holds one channel attribute as a key-value pair, plus the ID of the user who last updated it and
 * the update timestamp. RtmClient's channel-attribute calls take and return lists of these. Only
 * key and value have setters, though all four fields are public.
 */
package io.agora.rtm;

public class RtmChannelAttribute
{
    public String key;
    public String value;
    public String userId;
    public long updateTs;

    public RtmChannelAttribute() {};

    public RtmChannelAttribute(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    /**
     * Fills the last-updater fields too; the two-argument form leaves userId null and updateTs
     * zero.
     */
    public RtmChannelAttribute(String key, String value, String userId, long updateTs)
    {
        this.key = key;
        this.value = value;
        this.userId = userId;
        this.updateTs = updateTs;
    }

    public String getKey() {
        return key;
    }

    public long getLastUpdateTs() {
        return updateTs;
    }

    public String getLastUpdateUserId() {
        return userId;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("rtmChannelAttribute {")
                .append("key: ").append(key)
                .append(", value: ").append(value)
                .append(", LastUpdateUserId: ").append(userId)
                .append(", LastUpdateTs: ").append(updateTs)
                .append("}");
        return sb.toString();
    }
}
