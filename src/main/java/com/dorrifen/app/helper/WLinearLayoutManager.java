/*
 * A linear layout manager that passes its context, orientation and reverse flag straight to
 * LinearLayoutManager, adding nothing of its own.
 */
package com.dorrifen.app.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout of the app's lists.
 */
public class WLinearLayoutManager extends LinearLayoutManager {

    public WLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
