/*
 * Activity base adding toasts, a lazily built loading dialog, title bar click hooks and an
 * ImmersionBar status bar.
 */
package com.dorrifen.app.base;

import android.os.Bundle;
import android.view.View;

import com.base.BaseActivity;
import com.base.BaseDialog;
import com.base.toast.ToastUtils;
import com.dorrifen.app.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * The app's activity base: toasts, the loading dialog, title bar clicks and the status bar.
 */
public abstract class MActivity extends BaseActivity {

    private BaseDialog.Builder<?> loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the status bar is set up after initView and initData.
        createStatusBarConfig().init();
    }

    public boolean isStatusBarDarkFont() {
        return false;
    }

    public ImmersionBar createStatusBarConfig() {
        // Subclasses override isStatusBarDarkFont or this method to change the bar.
        return ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont());
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(int id) {
        ToastUtils.show(id);
    }

    public boolean isShowDialog() {
        // True only when the builder exists, its dialog has been created and it is on screen.
        return loadingDialog != null && loadingDialog.getDialog() != null && loadingDialog.getDialog().isShowing();
    }

    /**
     * 显示加载对话框
     */
    public void showDialog() {
        // No dialog is shown for an activity that is finishing or already destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            // Built once and reused; neither back nor an outside touch closes it, so only
            // hideDialog does.
            loadingDialog = new BaseDialog.Builder<>(this)
                    .setContentView(R.layout.dialog_wait)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
        }
        if (!isShowDialog()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideDialog() {
        if (isShowDialog()) {
            loadingDialog.dismiss();
        }
    }

    /** 标题栏左边的返回 */
    public void onLeftClick(View view) {
        onBackPressed();
    }

    public void onTitleClick(View view) {
    }

    public void onRightClick(View view) {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so a showing dialog is closed while the activity still
        // exists.
        hideDialog();
        super.onDestroy();
    }
}
