/*
 * Builds its three text views in code: "返回" at the start, the title in the centre and a right view
 * at the end. After they exist, the static initializer styles the bar if one was set. A click on
 * any of the three is sent to the hosting MActivity's matching handler.
 */
package com.dorrifen.app.widget.titlbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrifen.app.base.MActivity;

import wallpaper.app.core.TitleBarInitializer;

/**
 * Title bar with a back button on the left, a title and a right view; clicks go to the screen.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    /** Styles every title bar; set when the application starts. */
    public static TitleBarInitializer initializer;

    public final TextView leftView;
    public final TextView titleView;
    public final TextView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = addText(Gravity.START | Gravity.CENTER_VERTICAL);
        leftView.setText("返回");
        titleView = addText(Gravity.CENTER);
        rightView = addText(Gravity.END | Gravity.CENTER_VERTICAL);
        // This runs after all three views exist so it can style them. A bar created before the
        // initializer is set stays unstyled.
        if (initializer != null) {
            initializer.initialize(this);
        }
    }

    private TextView addText(int gravity) {
        TextView view = new TextView(getContext());
        // 16dp is turned into pixels; at a density of 3 this is 48px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing unless the bar's context is an MActivity.
        if (!(getContext() instanceof MActivity)) {
            return;
        }
        MActivity activity = (MActivity) getContext();
        if (view == leftView) {
            activity.onLeftClick(view);
        } else if (view == titleView) {
            activity.onTitleClick(view);
        } else {
            activity.onRightClick(view);
        }
    }
}
