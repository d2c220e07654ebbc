package com.dorrifen.app.helper;

import com.base.https.listener.OnHttpListener;

/**
 * Hands a request's result or failure to the screen's listener.
 */
public class HttpCallback<T> implements OnHttpListener<T> {

    private final OnHttpListener<T> listener;

    public HttpCallback(OnHttpListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onSucceed(T result) {
        listener.onSucceed(result);
    }

    @Override
    public void onFail(Exception e) {
        listener.onFail(e);
    }
}
