/*
 * Link click handler for the privacy dialog that opens the in-app browser on the service protocol
 * address with the fixed title 服务协议, whatever link text was clicked.
 */
package app.ui.dialog;

import com.dorrifen.app.base.Constant;
import com.dorrifen.app.ui.activity.CommonBrowserActivity;
import com.dorrifen.app.widget.CssTextView;

public final class ServiceProtocolLinkListener implements CssTextView.OnLinkClickListener {

    public final  PrivacyProtocolDialog dialog;

    public ServiceProtocolLinkListener(PrivacyProtocolDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onLinkClick(String text) {
        // The dialog's context starts the activity.
        CommonBrowserActivity.start(dialog.getContext(), "服务协议", Constant.Protocol);
    }


}
