/*
 * Sets the splash activity's jump label to the countdown text for one tick.
 */
package app.ui.handlers;

import com.base.R;
import com.dorrifen.app.ui.activity.SplashActivity;

/**
 * 更新启动页倒计时文字
 */
public final class CountdownTickRunnable implements Runnable {
    public final SplashCountdownListener owner;
    public final long millis;

    public CountdownTickRunnable(SplashCountdownListener owner, long millis) {
        this.owner = owner;
        this.millis = millis;
    }

    @Override
    public final void run() {
        SplashActivity activity = owner.activity;
        // Integer division, then minus one: millis 3500 gives 3 - 1 = 2.
        String string = activity.getString(R.string.countdown, (millis / 1000) - 1);
        activity.tv_jump.setText(string);
    }
}
