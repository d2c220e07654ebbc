/*
 * Hides the main activity's dialog if it is showing, then asks ActivityManager to finish all
 * activities.
 */
package app.ui.handlers;

import com.dorrifen.app.helper.ActivityManager;
import com.dorrifen.app.ui.activity.MainActivity;

public final class MainExitRunnable implements Runnable {
    public final MainActivity activity;

    public MainExitRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isShowDialog()) {
            activity.hideDialog();
        }
        ActivityManager.getInstance().finishAllActivities();
    }
}
