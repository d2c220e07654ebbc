package com.base.https;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.base.https.listener.OnDownloadListener;
import com.base.https.listener.OnHttpListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the HTTP library: real requests with OkHttp. A post sends the map as a JSON body to
 * the server plus the api path, with the configured headers, and retries a failed call the configured
 * number of times. Results reach the listener on the main thread, and never once the owner is
 * destroyed.
 */
public final class EasyHttp {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }

    public static DownloadRequest download(LifecycleOwner owner) {
        return new DownloadRequest(owner);
    }

    static void deliver(LifecycleOwner owner, Runnable runnable) {
        MAIN.post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                runnable.run();
            }
        });
    }

    public static final class PostRequest {

        private final LifecycleOwner owner;
        private String api = "";
        private Map<String, ?> params = new HashMap<>();

        PostRequest(LifecycleOwner owner) {
            this.owner = owner;
        }

        public PostRequest api(String api) {
            this.api = api;
            return this;
        }

        public PostRequest json(Map<String, ?> params) {
            this.params = params;
            return this;
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        public void request(OnHttpListener listener) {
            EasyConfig config = EasyConfig.config;
            String host = config.server.getHost();
            String url = (host.endsWith("/") ? host : host + "/") + (api.startsWith("/") ? api.substring(1) : api);
            String json = JSON.toJSONString(params);
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8")));
            for (Map.Entry<String, String> header : config.headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            Logger.d("POST " + url + " " + json);
            send(config, builder.build(), listener, config.retryCount);
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        private void send(EasyConfig config, Request request, OnHttpListener listener, int retries) {
            config.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed call is sent again at once, up to retryCount more times, with no
                    // wait between tries; the EasyHttp library instead waits the configured retry
                    // time before each new try.
                    if (retries > 0) {
                        send(config, request, listener, retries - 1);
                    } else {
                        Exception failure = config.handler.requestFail(e);
                        deliver(owner, () -> listener.onFail(failure));
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response ignored = response) {
                        Object result = config.handler.requestSucceed(response);
                        Logger.d(String.valueOf(result));
                        deliver(owner, () -> listener.onSucceed(result));
                    } catch (Exception e) {
                        Exception failure = config.handler.requestFail(e);
                        deliver(owner, () -> listener.onFail(failure));
                    }
                }
            });
        }
    }

    public static final class DownloadRequest {

        private final LifecycleOwner owner;
        private String url;
        private File file;
        private OnDownloadListener listener;

        DownloadRequest(LifecycleOwner owner) {
            this.owner = owner;
        }

        public DownloadRequest url(String url) {
            this.url = url;
            return this;
        }

        public DownloadRequest file(File file) {
            this.file = file;
            return this;
        }

        public DownloadRequest listener(OnDownloadListener listener) {
            this.listener = listener;
            return this;
        }

        /** Downloads url into file, reporting the progress in percent. */
        public void start() {
            deliver(owner, () -> listener.onStart(file));
            EasyConfig.config.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        long total = body.contentLength();
                        long done = 0;
                        int shown = -1;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            for (int read; (read = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, read);
                                done += read;
                                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                                if (progress != shown) {
                                    shown = progress;
                                    deliver(owner, () -> listener.onProgress(file, progress));
                                }
                            }
                        }
                        deliver(owner, () -> {
                            listener.onComplete(file);
                            listener.onEnd(file);
                        });
                    } catch (Exception e) {
                        fail(e);
                    }
                }
            });
        }

        private void fail(Exception e) {
            Exception failure = EasyConfig.config.handler.requestFail(e);
            deliver(owner, () -> {
                listener.onError(file, failure);
                listener.onEnd(file);
            });
        }
    }
}
