/*
 * Carries an integer error code and an optional text description, which toString prints together.
 */
package io.agora.rtm;

public class ErrorInfo
{
    public int errorCode;
    /**
     * Defaults to empty rather than null, so the single-argument constructor leaves
     * getErrorDescription returning "".
     */
    public String errorDesc = "";

    public ErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorInfo(int errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getErrorDescription()
    {
        return errorDesc;
    }

    public String toString()
    {
        return "RTM ERROR " + errorCode + " " + errorDesc;
    }
}
