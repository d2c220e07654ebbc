/*
 * Dialog callback that, on confirm, passes the stored activity and package list to w.j and starts
 * the returned intent for a result with request code 1025. Cancel keeps the default from
 * DialogCallback.
 */
package app.installed;

import android.app.Activity;
import android.content.Intent;

import com.base.BaseDialog;

import g.q.a.w;
import g.q.a.y;
import app.ui.dialog.DialogCallback;

import java.util.List;

public final class AppPickerListener implements DialogCallback {


    public final Activity activity;
    public final List packages;

    public AppPickerListener(Activity activity, List packages) {
        this.activity = activity;
        this.packages = packages;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DialogCallback.super.onCancel(dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        Intent intent = w.j(activity, this.packages);
        y.startActivityForResult(activity, intent, 1025);
    }
}
