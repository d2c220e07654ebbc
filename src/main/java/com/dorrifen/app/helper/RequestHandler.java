/*
 * Turns raw HTTP results into what the screens receive. A successful response becomes its body
 * text, and a non-2xx response or a transport error becomes an IOException that carries a message
 * for the user.
 */
package com.dorrifen.app.helper;

import android.app.Application;

import com.base.https.IRequestHandler;
import com.dorrifen.app.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;

/**
 * Gives the screens the response body as a string, and a failure as an exception with a message for
 * the user.
 */
public final class RequestHandler implements IRequestHandler {

    private final Application application;

    public RequestHandler(Application application) {
        this.application = application;
    }

    @Override
    public Object requestSucceed(Response response) throws Exception {
        // A response with a code outside 2xx, for example 500, is thrown as "HTTP 500" instead of
        // returning its body.
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        // string() reads the whole body and consumes it, so the body cannot be read again after
        // this.
        return response.body().string();
    }

    @Override
    public Exception requestFail(Exception e) {
        // Connection, DNS and timeout failures get the network hint. Every other failure gets the
        // generic request hint. The original exception is kept as the cause in both cases.
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            return new IOException(application.getString(R.string.hint_layout_error_network), e);
        }
        return new IOException(application.getString(R.string.hint_layout_error_request), e);
    }
}
