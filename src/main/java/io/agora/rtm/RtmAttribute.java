/*
 * Key–value pair with public mutable fields; the getters return the same fields that callers can
 * also assign directly.
 */
package io.agora.rtm;

public class RtmAttribute
{
    public String key;
    public String value;

    public RtmAttribute(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
