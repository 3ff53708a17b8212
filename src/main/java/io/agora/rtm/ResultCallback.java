/*
 * Carries an operation's outcome: a typed value to onSuccess, or an ErrorInfo to onFailure.
 */
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
