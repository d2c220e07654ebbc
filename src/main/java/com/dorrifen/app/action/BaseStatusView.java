package com.dorrifen.app.action;

import com.dorrifen.app.status.StatusHelper;

/**
 * A status page that shows tips in its status layout.
 */
public interface BaseStatusView extends StatusAction {

    default void showTipRes(int tipId) {
        StatusHelper.showTip(this, tipId);
    }
}
