/*
 * Shows the installed version and lets the user check for an update. initView finds the title bar
 * and both text views, which initData then fills. Tapping the check-update text posts the
 * checkUpdate request, and its result is passed through HttpCallback to a VersionCheckListener
 * bound to this screen.
 */
package com.dorrifen.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.base.https.EasyHttp;
import com.dorrifen.app.R;
import com.dorrifen.app.api.LlshApi;
import com.dorrifen.app.base.AppConfig;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.helper.HttpCallback;
import com.dorrifen.app.widget.titlbar.TitleBar;

import app.ui.handlers.VersionCheckListener;

/**
 * 关于我们：当前版本和检查更新
 */
public class AboutUsActivity extends MActivity {
    public TitleBar titlebar;
    public TextView tv_version;
    public TextView tv_check_update;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        titlebar = findViewById(R.id.titlebar);
        tv_version = findViewById(R.id.tv_version);
        tv_check_update = findViewById(R.id.tv_check_update);
    }

    @Override
    public void initData() {
        titlebar.titleView.setText("关于我们");
        // The version name from AppConfig is put into the update_version format string.
        tv_version.setText(getString(R.string.update_version, AppConfig.getVersionName()));
        setOnClickListener(tv_check_update);
    }

    @Override
    public void onClick(View view) {
        if (view == tv_check_update) {
            // The listener receives both the success and the failure of the update check; this
            // screen handles neither itself.
            EasyHttp.post(this).api(LlshApi.checkUpdate).request(new HttpCallback<>(new VersionCheckListener(this)));
        }
    }
}
