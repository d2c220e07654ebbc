/*
 * Dialog confirm callback that opens the system dialer with the stored phone value, using the
 * stored context.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.base.BaseDialog;

import app.ui.dialog.DialogCallback;

public final class DialPhoneListener implements DialogCallback {
    public final String phone;
    public final Context context;

    public DialPhoneListener(String phone, Context context) {
        this.phone = phone;
        this.context = context;
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The whole phone string is parsed as a URI, so it has to carry its own scheme such as
        // tel: for ACTION_DIAL to fill in the number.
        intent.setData(Uri.parse(phone));
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
