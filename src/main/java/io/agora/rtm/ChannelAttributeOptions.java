/*
 * Holds one flag that is passed with each set, add-or-update, delete or clear channel-attribute
 * call on RtmClient. It is a plain mutable bean: the field is public and can also be read and
 * written through its getter and setter.
 */
package io.agora.rtm;

public class ChannelAttributeOptions
{
    public boolean enableNotificationToChannelMembers;

    /**
     * The no-argument form leaves the flag false, which is Java's default for boolean.
     */
    public ChannelAttributeOptions() {};

    public ChannelAttributeOptions(boolean enableNotificationToChannelMembers)
    {
        this.enableNotificationToChannelMembers = enableNotificationToChannelMembers;
    }

    public boolean getEnableNotificationToChannelMembers() {
        return enableNotificationToChannelMembers;
    }

    public void setEnableNotificationToChannelMembers(boolean enableNotificationToChannelMembers) {
        this.enableNotificationToChannelMembers = enableNotificationToChannelMembers;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("ChannelAttributeOptions {")
                .append("enableNotificationToChannelMembers: ").append(enableNotificationToChannelMembers)
                .append("}");
        return sb.toString();
    }
}
