package com;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the reward video ad (not rebuilt): no video plays; it counts as watched to the end.
 * A test may set available or watchedToEnd to false to reach the error paths. The other two ad
 * stand-ins read the same switches.
 */
public final class RewardVideoHelper {

    public static boolean available = true;
    public static boolean watchedToEnd = true;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Listener listener;

    public void load(Activity activity, Object data) {
        MAIN.post(() -> {
            if (!available) {
                listener.onError(data);
                return;
            }
            listener.onRewardVerify(true, data, watchedToEnd);
            listener.onClose();
        });
    }

    public interface Listener {
        void onRewardVerify(boolean success, Object response, boolean watched);

        void onError(Object data);

        void onClose();
    }
}
