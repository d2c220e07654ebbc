/*
 * Reads the screen's width and height in pixels from the display metrics of the context's
 * resources.
 */
package com.dorrifen.app.helper;

import android.content.Context;

/**
 * Screen sizes.
 */
public final class DensityUtil {

    public static int screenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
