package com.base.https.listener;

/**
 * Stand-in for the HTTP library's request listener; called on the main thread.
 */
public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
