/*
 * Turns download events into updates on the UpdateDialog and on one status-bar notification. A
 * start marks the dialog busy and shows its bar, progress moves both the button text and an
 * ongoing notification, and completion swaps the notification for a tap-to-install one before
 * starting installation. An error drops the notification and the partial file, and the end hook
 * hides the bar and restores cancelling. All dialog state is written through the dialog's public
 * fields, which UpdateDialog.onClick reads to decide what a press does.
 */
package app.ui.dialog;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Build;
import android.view.View;

import com.base.R;
import com.base.https.listener.OnDownloadListener;

import androidx.core.app.NotificationCompat;

import java.io.File;

public class DownloadListener implements OnDownloadListener {

    public final UpdateDialog dialog;
    public final NotificationManager manager;
    public final int notificationId;
    public final NotificationCompat.Builder builder;

    public DownloadListener(final UpdateDialog updateDialog,
                            NotificationManager notificationManager,
                            int id,
                            NotificationCompat.Builder notificationBuilder) {
        dialog = updateDialog;
        manager = notificationManager;
        notificationId = id;
        builder = notificationBuilder;
    }

    @Override
    public void onComplete(File file) {
        // Any format placeholder in the success text receives 100, showing a full percentage.
        builder.setContentText(String.format(dialog.getString(R.string.update_status_successful), 100));
        builder.setProgress(100, 100, false);
        // Android 12 (S) and later requires an explicit mutability flag, so FLAG_MUTABLE is used
        // there, while older versions get a one-shot intent.
        builder.setContentIntent(PendingIntent.getActivity(dialog.getContext(), 1, dialog.createInstallIntent(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_ONE_SHOT));
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        // Reusing notificationId replaces the progress notification instead of adding a second
        // one.
        manager.notify(notificationId, builder.build());

        // 按钮文字
        dialog.updateButton.setText(R.string.update_status_successful);
        // Set before installing so that a later update press reinstalls the existing file instead
        // of downloading again.
        dialog.downloaded = true;

        // 下载成功再安装
        dialog.installApk();
    }

    @Override
    public void onEnd(File file) {
        // 进度清零
        dialog.progressBar.setProgress(0);

        // 隐藏进度条
        dialog.progressBar.setVisibility(View.GONE);

        // Clearing this lets the next update press start a new download.
        dialog.downloading = false;
        // 如果不是强制更新就允许取消
        if (!dialog.forceUpdate) {
            dialog.setCancelable(true);
        }
    }

    @Override
    public void onError(File file, Exception e) {
        manager.cancel(notificationId);
        dialog.updateButton.setText(R.string.update_status_failed);
        // Deleting the partial file, with downloaded still false from onStart, makes the next
        // press download from scratch.
        file.delete();
    }

    @Override
    public void onProgress(File file, int progress) {
        dialog.updateButton.setText(String.format(dialog.getString(R.string.update_status_running), progress));
        dialog.progressBar.setProgress(progress);

        // The notification mirrors the button text on a 0–100 scale, so a progress of 45 shows as
        // 45 of 100.
        builder.setContentText(String.format(dialog.getString(R.string.update_status_running), progress));
        builder.setProgress(100, progress, false);
        builder.setAutoCancel(false);
        // Ongoing and not auto-cancel keep it from being dismissed mid-download; onComplete
        // reverses both.
        builder.setOngoing(true);
        manager.notify(notificationId, builder.build());
    }

    @Override
    public void onStart(File file) {
        // downloading makes onClick ignore further update presses, and downloaded is reset so the
        // new run is not seen as finished.
        dialog.downloading = true;
        dialog.downloaded = false;

        dialog.cancelButton.setVisibility(View.GONE); // 禁止取消下载


        // 显示进度条
        dialog.progressBar.setVisibility(View.VISIBLE);

        dialog.updateButton.setText(R.string.update_status_start);  // 设置按钮文字
    }

}
