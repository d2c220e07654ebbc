package com;

/**
 * Stand-in for the reward video shown before a download (not rebuilt); it behaves as
 * RewardVideoHelper's switches say.
 */
public final class DownloadTaskListener {

    public Callback listener;

    public void execute(android.app.Activity activity, Object data) {
        RewardVideoHelper.MAIN.post(() -> {
            if (!RewardVideoHelper.available) {
                listener.onAdError(data);
                return;
            }
            listener.onRewardVerified(true, data, RewardVideoHelper.watchedToEnd);
            listener.onAdClose();
        });
    }

    public interface Callback {
        void onRewardVerified(boolean verified, Object result, boolean completed);

        void onAdError(Object error);

        void onAdClose();
    }
}
