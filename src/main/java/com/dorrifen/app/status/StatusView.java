package com.dorrifen.app.status;

import android.view.View;

import com.dorrifen.app.action.StatusAction;

/**
 * A page that shows states and tips in its status layout.
 */
public interface StatusView extends StatusAction {

    void showStatusView(int resIconId, int resTipId, View.OnClickListener listener);

    void showTipRes(int resTipId);
}
