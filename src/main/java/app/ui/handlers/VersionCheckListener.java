/*
 * HTTP callback for the version check on the about page. A response with code 0 and an edition
 * newer than the app's version name opens an UpdateDialog. Otherwise an equal or older edition
 * toasts the already-new text. A non-zero code toasts the server's msg, and a failed request
 * toasts the exception message.
 */
package app.ui.handlers;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.R;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.dorrifen.app.base.AppConfig;
import com.dorrifen.app.helper.Utils;
import com.dorrifen.app.ui.activity.AboutUsActivity;
import app.ui.dialog.UpdateDialog;

/**
 * 检查版本更新的请求回调
 */
public class VersionCheckListener implements OnHttpListener<Object> {

    public final AboutUsActivity activity;

    public VersionCheckListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        Logger.d(result.toString());
        JSONObject obj = JSON.parseObject(result.toString());
        JSONObject data;
        int code = obj.getInteger("code");
        String msg = obj.getString("msg");
        if (code == 0) {
            data = obj.getJSONObject("data");
            String edition = data.getString("edition");
            String updatePackage = data.getString("update_package");
            String apkDownload = data.getString("apk_download");
            String incrementalPackage = data.getString("incremental_package");
            String content = data.getString("content");
            int updateStatus = data.getIntValue("update_status");
            // Only a compareVersion result of exactly 1 opens the dialog. Any other value toasts
            // the already-new message.
            if (1 == Utils.compareVersion(edition, AppConfig.getVersionName())) {
                // An update_status of 1 forces the update: the cancel button is hidden and the
                // dialog cannot be cancelled. A missing status reads as 0 through getIntValue,
                // which makes the update optional.
                boolean forceUpdate = 1 == updateStatus;
                UpdateDialog builder = new UpdateDialog(this.activity.getContext());
                builder.titleView.setText(builder.getString(R.string.update_version, edition));
                builder.forceUpdate = forceUpdate;
                builder.cancelButton.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
                builder.setCancelable(!forceUpdate);
                builder.messageView.setText(content);
                // A null content hides the message view, while an empty string still shows it.
                builder.messageView.setVisibility(content == null ? View.GONE : View.VISIBLE);
                builder.downloadUrl = apkDownload;
                builder.show();
            } else {
                this.activity.toast(this.activity.getString(R.string.already_new));
            }
        } else {
            this.activity.toast(msg);
        }
    }

    @Override
    public void onFail(Exception e) {
        this.activity.toast(e.getMessage());
    }
}
