/*
 * Static helper that forwards a confirm event straight to the given callback.
 */
package app.ui.dialog;

import com.base.BaseDialog;

public final class DialogCallbacks {

    public static void dispatchConfirm(DialogCallback callback, BaseDialog dialog) {
        callback.onConfirm(dialog);
    }

}
