/*
 * Tips dialog built from a title, message and confirm label, whose cancelable flag also controls
 * closing on outside touch. Cancel dismisses it; confirm opens the system image picker through the
 * activity in activityHolder and then dismisses. activityHolder has to be assigned before confirm
 * is tapped, or confirm does nothing.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.dorrifen.app.R;
import app.aop.Debounce;
import app.ui.handlers.ImageDetailHolder;

/**
 *  tips dialog whose confirm button opens the gallery picker
 */
public final class CommonTipsDialog extends BaseDialog.Builder<CommonTipsDialog> {

    /** message tips */
    public final TextView titleView;
    public final TextView messageView;
    /** action */
    public final TextView confirmView;
    public final TextView cancelView;

    /**
     * Supplies the Activity used to start the picker; stays null until a caller assigns it.
     */
    public ImageDetailHolder activityHolder;

    @SuppressLint("MissingInflatedId")
    public CommonTipsDialog(Context context, String title, String message, String confirm, boolean cancelAble) {
        super(context);
        setContentView(R.layout.dialog_ratio_scheme_tips);
        setAnimStyle(AnimAction.ANIM_SCALE);
        setGravity(Gravity.CENTER);
        // The same flag governs both the back-key cancel and the outside-touch cancel.
        setCancelable(cancelAble);
        setCanceledOnTouchOutside(cancelAble);
        cancelView = findViewById(R.id.tv_ratio_cancel);
        titleView = findViewById(R.id.tv_ratio_title);
        messageView = findViewById(R.id.tv_ratio_message);
        messageView.setText(message);
        confirmView = findViewById(R.id.tv_ratio_confirm);
        titleView.setText(title);
        confirmView.setText(confirm);
        setOnClickListener(cancelView, confirmView);
    }

    @Debounce
    @Override
    public void onClick(View view) {
        // Cancel only closes the dialog.
        if (view == cancelView) {
            dismiss();
        }else if (view == confirmView) {
            // The field is read once into a local so the null check and the later use see the same
            // reference.
            final ImageDetailHolder activityHolder = this.activityHolder;
            // With no holder, confirm neither starts the picker nor dismisses the dialog.
            if(activityHolder!=null){
                final BaseDialog dialog = this.getDialog();
                Activity activity = activityHolder.activity;
                // let the user pick an image from the gallery
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // setDataAndType sets the same images URI and restricts the pick to any image MIME
                // type.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivity(intent);
                // The dialog is dismissed only after the picker has been started.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }
}
