/*
 * Link click handler for the privacy dialog: any link click opens the in-app browser on the
 * privacy policy address, with the fixed title 隐私政策. The clicked text is ignored.
 */
package app.ui.dialog;

import com.dorrifen.app.base.Constant;
import com.dorrifen.app.ui.activity.CommonBrowserActivity;
import com.dorrifen.app.widget.CssTextView;

public final class PrivacyPolicyLinkListener implements CssTextView.OnLinkClickListener {


    public final  PrivacyProtocolDialog dialog;

    public PrivacyPolicyLinkListener(PrivacyProtocolDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onLinkClick(String text) {
        // The dialog's context is used to start the browser activity.
        CommonBrowserActivity.start(dialog.getContext(), "隐私政策", Constant.Privacy);
    }



}
