/*
 * Turns a file chooser activity result into the URI array a WebView file chooser callback expects.
 * A single data URI wins; otherwise every ClipData item's URI is collected, as when several files
 * are picked. The callback is invoked exactly once per result, with null for a cancel or an empty
 * result.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.base.BaseActivity;

public final  class FileChooserCallback implements BaseActivity.OnActivityCallback {

    public final ValueCallback<Uri[]> callback;

    public FileChooserCallback(ValueCallback<Uri[]> callback) {
        this.callback = callback;
    }

    @Override
    public final void onActivityResult(int resultCode, Intent data) {
        Uri[] results = null;
        // Any result other than RESULT_OK, or a missing intent, leaves results null, which the
        // WebView treats as a cancelled choice.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                results = new Uri[]{uri};
            } else {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // For example, three picked files with no single data URI give an array of
                    // length 3, filled in order.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
            }
        }
        // Called on every path, since the WebView waits for this callback before it can open
        // another chooser.
        callback.onReceiveValue(results);
    }
}
