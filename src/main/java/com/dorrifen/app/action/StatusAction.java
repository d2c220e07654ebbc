package com.dorrifen.app.action;

import android.view.View;

import com.dorrifen.app.widget.StatusLayout;

/**
 * A page that has a status layout.
 */
public interface StatusAction {

    StatusLayout getStatusLayout();

    /**
     * Shows the status layout with an icon, a hint and a retry click.
     */
    default void addTitleAction(int iconId, int hintId, View.OnClickListener listener) {
        StatusLayout layout = getStatusLayout();
        if (layout != null) {
            layout.show(iconId, hintId, listener);
        }
    }
}
