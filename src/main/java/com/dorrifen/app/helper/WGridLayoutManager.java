/*
 * A grid layout manager that passes its context and column count straight to GridLayoutManager,
 * adding no behaviour of its own.
 */
package com.dorrifen.app.helper;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout of the app's lists.
 */
public class WGridLayoutManager extends GridLayoutManager {

    public WGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
