package g.l.a.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for the slide-back library: keeps the list of open activities that the callback accepts
 * (the real library draws the slide gesture on them).
 */
public final class d_2 {

    public static final ArrayList<Activity> a = new ArrayList<>();
    public static c config;

    public static void a(Application application, c settings, final Filter filter) {
        config = settings;
        a.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (filter.accept(activity)) {
                    a.add(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                a.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Decides which activities slide back. */
    public interface Filter {
        boolean accept(Activity activity);
    }
}
