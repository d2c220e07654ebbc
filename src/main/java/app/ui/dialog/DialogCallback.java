/*
 * Dialog button callback: onConfirm must be implemented, while onCancel defaults to doing nothing.
 */
package app.ui.dialog;

import com.base.BaseDialog;

public interface DialogCallback {

    void onConfirm(BaseDialog dialog);
    default void onCancel(BaseDialog dialog) {
    }

}
