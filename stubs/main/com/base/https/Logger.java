package com.base.https;

import android.util.Log;

/**
 * Stand-in for the HTTP library's logger: Logcat, when logging is on.
 */
public final class Logger {

    public static void d(String message) {
        EasyConfig config = EasyConfig.config;
        if (config != null && config.logEnabled) {
            Log.d("EasyHttp", String.valueOf(message));
        }
    }
}
