package com;

/**
 * Stand-in for the reward video shown before a classify image opens (not rebuilt); it behaves as
 * RewardVideoHelper's switches say.
 */
public final class ClassifyController {

    public Listener listener;

    public void openImage(android.app.Activity activity, Object data) {
        RewardVideoHelper.MAIN.post(() -> {
            if (!RewardVideoHelper.available) {
                listener.onAdUnavailable(data);
                return;
            }
            listener.onRequestEnd();
            listener.onAdVerified(true, data, RewardVideoHelper.watchedToEnd);
        });
    }

    public interface Listener {
        void onRequestEnd();

        void onAdUnavailable(Object data);

        void onAdVerified(boolean succeed, Object data, boolean award);
    }
}
