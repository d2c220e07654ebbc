/*
 * Wraps Aria downloads for images: the constructor registers the helper as a task listener, start
 * queues a download into the app's external pictures folder, and cancel and modifyFilePath act on
 * a task by its id. Task events go to the CacheListener when one is set and are dropped otherwise;
 * onTaskPre and onNoSupportBreakPoint are not passed on. unRegister ends the event delivery begun
 * in the constructor.
 */
package com.dorrifen.app.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.io.File;
import java.util.List;

/**
 * Image downloads with Aria into the app's picture folder. While registered it hands every task
 * event to its CacheListener.
 */
public class CacheHelper implements DownloadTaskListener {

    private final Context context;
    private CacheListener cacheListener;

    public CacheHelper(Context context) {
        this.context = context;
        // Registering here means events flow from creation until unRegister.
        Aria.download(this).register();
    }

    public void setCacheListener(CacheListener listener) {
        cacheListener = listener;
    }

    public void unRegister() {
        Aria.download(this).unRegister();
    }

    /** The download tasks, or null when there are none. */
    public List<DownloadEntity> getTaskList() {
        return Aria.download(this).getTaskList();
    }

    /**
     * Starts downloading the image; the task keeps {"imageId":id}. Returns the task id, -1 on failure.
     */
    public long start(Activity activity, int imageId, String cateName, String url) {
        // Null when external storage is not available. The folder is created if missing, and
        // either failure returns -1 before any download starts.
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null || !(folder.isDirectory() || folder.mkdirs())) {
            return -1;
        }
        // Example: cateName "cat" and imageId 42 give cat_42.png, stored with the extend field
        // {"imageId":42}.
        File file = new File(folder, cateName + "_" + imageId + ".png");
        return Aria.download(activity)
                .load(url)
                .setFilePath(file.getPath())
                .setExtendField("{\"imageId\":" + imageId + "}")
                .create();
    }

    public void cancel(long taskId, boolean removeFile) {
        // removeFile decides whether the downloaded file is deleted along with the task.
        Aria.download(this).load(taskId).cancel(removeFile);
    }

    public void modifyFilePath(long taskId, String path) {
        Aria.download(this).load(taskId).modifyFilePath(path);
    }

    @Override
    public void onWait(DownloadTask task) {
        // Each forwarding method checks the listener, so events that arrive before
        // setCacheListener are lost.
        if (cacheListener != null) cacheListener.onWait(task);
    }

    @Override
    public void onPre(DownloadTask task) {
        if (cacheListener != null) cacheListener.onPre(task);
    }

    @Override
    public void onTaskPre(DownloadTask task) {
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        // Aria's resume, start, stop, cancel, fail, complete and running events map to the
        // listener's differently named methods.
        if (cacheListener != null) cacheListener.taskResume(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        if (cacheListener != null) cacheListener.taskStart(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        if (cacheListener != null) cacheListener.taskStop(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        if (cacheListener != null) cacheListener.taskCancel(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        if (cacheListener != null) cacheListener.taskFail(task, e);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        if (cacheListener != null) cacheListener.taskComplete(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        if (cacheListener != null) cacheListener.running(task);
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
    }
}
