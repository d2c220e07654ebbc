package com.dorrifen.app.status;

import android.view.View;

import com.dorrifen.app.action.StatusAction;

/**
 * Shows a state or a plain tip in a page's status layout.
 */
public final class StatusHelper {

    public static void showStatus(StatusAction owner, int iconId, int tipId, View.OnClickListener listener) {
        owner.addTitleAction(iconId, tipId, listener);
    }

    public static void showTip(StatusAction owner, int tipId) {
        owner.addTitleAction(0, tipId, null);
    }
}
