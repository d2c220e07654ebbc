package com.base.https;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the HTTP library's configuration: client, server, handler, retries and headers.
 */
public final class EasyConfig {

    static EasyConfig config;

    final OkHttpClient client;
    boolean logEnabled;
    IRequestServer server;
    IRequestHandler handler;
    int retryCount;
    final Map<String, String> headers = new HashMap<>();

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public EasyConfig setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        return this;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public EasyConfig setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public EasyConfig setHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    /** Makes this the configuration every request uses. */
    public void into() {
        // Unlike the library, which refuses a configuration without a server or handler, this stub
        // installs any; a request then fails on the missing one.
        config = this;
    }
}
