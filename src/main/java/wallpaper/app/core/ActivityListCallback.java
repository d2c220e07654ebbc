package wallpaper.app.core;

import android.app.Activity;

import com.dorrifen.app.ui.activity.MainActivity;
import com.dorrifen.app.ui.activity.SplashActivity;

import g.l.a.a.d_2;

/**
 * Picks the screens that slide back: every one but the splash and the main screen.
 */
public final class ActivityListCallback implements d_2.Filter {

    public static final ActivityListCallback INSTANCE = new ActivityListCallback();

    @Override
    public boolean accept(Activity activity) {
        return !(activity instanceof SplashActivity || activity instanceof MainActivity);
    }
}
