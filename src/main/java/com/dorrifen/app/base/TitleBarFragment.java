package com.dorrifen.app.base;

import com.gyf.immersionbar.ImmersionBar;

/**
 * A fragment page that may set the status bar while it is shown.
 */
public abstract class TitleBarFragment<A extends MActivity> extends MFragment<A> {

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar statusBar = getStatusBarConfig();
        if (statusBar != null) {
            statusBar.init();
        }
    }

    /**
     * The page's status bar, or null to keep the activity's.
     */
    public ImmersionBar getStatusBarConfig() {
        return null;
    }
}
