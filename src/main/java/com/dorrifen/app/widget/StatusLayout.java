package com.dorrifen.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrifen.app.R;

/**
 * Holds a page's content and can cover it with a status view: an icon, a hint and an optional retry
 * click.
 */
public class StatusLayout extends FrameLayout {

    private View statusView;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the status view; an icon id of 0 shows no icon, a null listener makes it not clickable.
     */
    public void show(int iconId, int hintId, OnClickListener listener) {
        if (statusView == null) {
            statusView = LayoutInflater.from(getContext()).inflate(R.layout.widget_status_layout, this, false);
            addView(statusView);
        }
        ImageView icon = statusView.findViewById(R.id.iv_status_icon);
        icon.setImageResource(iconId);
        icon.setVisibility(iconId == 0 ? GONE : VISIBLE);
        ((TextView) statusView.findViewById(R.id.tv_status_text)).setText(hintId);
        statusView.setOnClickListener(listener);
        statusView.setClickable(listener != null);
        statusView.bringToFront();
        statusView.setVisibility(VISIBLE);
    }

    public void hide() {
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

    public boolean isShow() {
        return statusView != null && statusView.getVisibility() == VISIBLE;
    }
}
