package com.base.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.base.toast.style.BlackToastStyle;

/**
 * Stand-in for the toast library: shows a plain android.widget.Toast on the main thread.
 */
public final class ToastUtils {

    private static Application application;
    private static BlackToastStyle style;

    public static void init(Application app, BlackToastStyle toastStyle) {
        application = app;
        // The style is only stored here and never applied; the library styles its toasts with it.
        style = toastStyle;
    }

    public static void show(int id) {
        show(application.getString(id));
    }

    public static void show(CharSequence text) {
        if (application == null || text == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
    }
}
