/*
 * Shows an app-update prompt whose update button downloads an APK from downloadUrl and then hands
 * it to the system installer. downloadUrl and forceUpdate are never assigned in this class, so
 * they must be set from outside before the dialog is used. downloadApk starts an EasyHttp download
 * whose DownloadListener writes the downloading and downloaded flags, the progress bar and the
 * button text back into this dialog. onClick reads those flags to choose between installing,
 * downloading again or ignoring the press. createInstallIntent builds the install intent used both
 * by installApk and by the finished notification's tap action.
 */
package app.ui.dialog;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.base.https.EasyHttp;
import com.base.toast.ToastUtils;
import com.dorrifen.app.R;
import com.dorrifen.app.base.AppConfig;
import com.dorrifen.app.widget.LastLineSpaceTextView;
import app.aop.CheckNet;
import app.aop.Permissions;
import app.aop.Debounce;

import java.io.File;

public final class UpdateDialog extends BaseDialog.Builder<UpdateDialog> {

    public final TextView titleView;
    public final LastLineSpaceTextView messageView;
    public final ProgressBar progressBar;
    public final TextView updateButton;
    public final TextView cancelButton;

    /**
     * When empty, an update press only shows a toast and returns.
     */
    public String downloadUrl;
    /**
     * When true, DownloadListener.onEnd leaves the dialog non-cancelable after a download.
     */
    public boolean forceUpdate;
    /**
     * Created by the first downloadApk call and reused for retries and installation, so
     * createInstallIntent needs it non-null.
     */
    public File apkFile;
    /**
     * True from the listener's onStart until onEnd; while set, update presses are ignored.
     */
    public boolean downloading;
    /**
     * Set on completion; if the file still exists, a press installs it instead of downloading.
     */
    public boolean downloaded;

    public UpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_update_layout);

        // 设置动画效果
        setAnimStyle(AnimAction.ANIM_SCALE);
        // 设置重力
        setGravity(Gravity.CENTER);
        // Starts non-cancelable; DownloadListener.onEnd makes it cancelable after a download
        // unless forceUpdate is set.
        setCancelable(false);
        // 设置背景的透明度
        setBackgroundDimAmount(0.5f);
        titleView = findViewById(R.id.tv_update_name);
        messageView = findViewById(R.id.tv_update_content);
        progressBar = findViewById(R.id.pb);
        updateButton = findViewById(R.id.tv_update);
        cancelButton = findViewById(R.id.tv_cancel);
        setOnClickListener(updateButton, cancelButton);
    }

    @Debounce
    @Override
    public void onClick(View view) {
        // The cancel button is hidden by DownloadListener.onStart, so it cannot interrupt a
        // running download.
        if (view == cancelButton) {
            dismiss();
        } else if (view == updateButton) {
            if (TextUtils.isEmpty(downloadUrl)) {
                ToastUtils.show("下载地址不存在");
                return;
            }
            // Downloaded with the file present means install, downloaded with the file gone means
            // download again, not downloaded and idle means download, and a press during a
            // download does nothing.
            if (downloaded) {
                if (apkFile.isFile()) {
                    installApk();
                } else {
                    downloadApk();
                }
            } else if (!downloading) {
                downloadApk();
            }
        }
    }

    /**
     * 下载 Apk
     */

    @CheckNet
    @Permissions({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public final void downloadApk() {
        NotificationManager notificationManager = ContextCompat.getSystemService(getContext(), NotificationManager.class);
        // The app's uid serves as a fixed notification id, so every download reuses the same
        // notification.
        int notificationId = getContext().getApplicationInfo().uid;
        String channelId = "update";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android 8 (O), and low importance shows the
            // notification without sound.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, getString(R.string.update_status_start), NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce stops the repeated notify calls during progress from alerting each
        // time.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), channelId)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOnlyAlertOnce(true);
        // The APK goes into the app's download folder, which the FileProvider serves.
        if (apkFile == null) {
            apkFile = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name) + ".apk");
        }
        // Creates the downloads folder if needed before the file is written.
        apkFile.getParentFile().mkdirs();
        // The context is cast to LifecycleOwner, so the dialog must be built from a context that
        // implements it, or a ClassCastException is thrown.
        EasyHttp.download((LifecycleOwner) getContext())
                .url(downloadUrl)
                .file(apkFile)
                .listener(new DownloadListener(this, notificationManager, notificationId, builder))
                .start();
    }

    /**
     * 创建安装意图
     */

    public final Intent createInstallIntent() {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri data;
        // From Android 7 (N) a file URI cannot be passed to another app, so a FileProvider content
        // URI with a read grant is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 声明需要临时访问的 URI，设置这个标记之后， 我们可以把这个 URI 传给第三方应用，哪怕第三方应用没有获取媒体库读取的权限也可以正常读取这个 URI 对应的文件
            data = FileProvider.getUriForFile(getContext(), AppConfig.getPackageName() + ".provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // Before N a plain file URI is accepted by the installer.
            data = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // NEW_TASK lets the intent start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 安装 Apk
     */

    @Permissions(Manifest.permission.REQUEST_INSTALL_PACKAGES)
    public final void installApk() {
        // Any failure, such as no app handling the APK type, is caught and shown as an error toast
        // instead of crashing.
        try {
            getContext().startActivity(createInstallIntent());
        } catch (Exception e) {
            // 找不到目标的异常
            e.printStackTrace();
            ToastUtils.show(R.string.update_status_error);
        }
    }

}
