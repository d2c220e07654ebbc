/*
 * Handles the privacy dialog result. Both choices dismiss a non-null dialog. Agreeing saves the
 * acceptance flag to MMKV and then calls initAds. Refusing finishes the splash activity.
 */
package app.ui.handlers;

import com.base.BaseDialog;
import com.dorrifen.app.helper.MMKVUtils;
import com.dorrifen.app.ui.activity.SplashActivity;

/**
 * 处理隐私协议弹窗的同意与拒绝
 */
public final class PrivacyDialogHandler {
    public final SplashActivity activity;

    public PrivacyDialogHandler(SplashActivity activity) {
        this.activity = activity;
    }

    public final void onPrivacyChoice(BaseDialog dialog, boolean agree) {
        if (agree) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Written before initAds, so the flag is stored even if that call throws.
            MMKVUtils.get().putBoolean("isAgreeLlshPrivacyProtocol", true);
            activity.initAds();
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
            activity.finish();
        }
    }
}
