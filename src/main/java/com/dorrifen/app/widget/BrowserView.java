/*
 * A WebView with JavaScript turned on that follows a lifecycle once it is added to one as an
 * observer. ON_RESUME resumes it and its timers, and ON_PAUSE pauses both. Note that pauseTimers
 * and resumeTimers act on every WebView in the process. The nested chrome client answers a page's
 * file input with the system picker, which is started through the hosting BaseActivity.
 */
package com.dorrifen.app.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.base.BaseActivity;

import app.ui.listener.FileChooserCallback;

/**
 * WebView that pauses and resumes with the screen's lifecycle.
 */
public class BrowserView extends WebView implements LifecycleEventObserver {

    public BrowserView(Context context) {
        this(context, null);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
            resumeTimers();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause();
            // Without the pause, JavaScript timers and layout would keep running while the screen
            // is in the background.
            pauseTimers();
        }
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    /**
     * This adds nothing to WebViewClient; it only gives setBrowserViewClient a type of its own.
     */
    public static class BrowserViewClient extends WebViewClient {
    }

    public static class BrowserChromeClient extends WebChromeClient {

        private final BrowserView webView;

        public BrowserChromeClient(BrowserView view) {
            webView = view;
        }

        /**
         * Opens the system file picker; the picked files, or null on cancel, go back to the page.
         */
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // A file picker can only be started from a BaseActivity. Returning false tells the
            // WebView the request was not handled, so the callback is not used.
            if (!(webView.getContext() instanceof BaseActivity)) {
                return false;
            }
            Intent intent = params.createIntent();
            // Several files can be picked only when the page's input asks for multiple files.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
            ((BaseActivity) webView.getContext()).startActivityForResult(intent, new FileChooserCallback(callback));
            // Returning true promises the WebView that the callback will be invoked, which
            // FileChooserCallback does with the result.
            return true;
        }
    }
}
