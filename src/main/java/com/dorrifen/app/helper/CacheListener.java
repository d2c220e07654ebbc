/*
 * Callbacks for each stage of an Aria download task's life, from preparing and waiting through
 * running, stopping, cancelling and failing to completing. Each one receives the task it concerns.
 */
package com.dorrifen.app.helper;

import com.arialyy.aria.core.task.DownloadTask;

/**
 * Hears the events of the image download tasks.
 */
public interface CacheListener {

    void onPre(DownloadTask task);

    void onWait(DownloadTask task);

    void running(DownloadTask task);

    void taskStart(DownloadTask task);

    void taskResume(DownloadTask task);

    void taskStop(DownloadTask task);

    void taskCancel(DownloadTask task);

    void taskFail(DownloadTask task, Exception e);

    void taskComplete(DownloadTask task);
}
