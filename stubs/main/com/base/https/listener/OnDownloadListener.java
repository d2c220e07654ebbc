package com.base.https.listener;

import java.io.File;

/**
 * Stand-in for the HTTP library's download listener; called on the main thread.
 */
public interface OnDownloadListener {

    void onStart(File file);

    /** progress is a percentage, 0 to 100 */
    void onProgress(File file, int progress);

    void onComplete(File file);

    void onError(File file, Exception e);

    void onEnd(File file);
}
