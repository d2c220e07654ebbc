package com.base.https;

import okhttp3.Response;

/**
 * Stand-in for the HTTP library's handler: turns a response into the result, a failure into the
 * exception the listener hears.
 */
public interface IRequestHandler {

    Object requestSucceed(Response response) throws Exception;

    Exception requestFail(Exception e);
}
