package com.dorrifen.app.helper;

import android.os.SystemClock;

/**
 * Tells a second press within 1.5 s from a first one.
 */
public final class DoubleClickHelper {

    private static final long[] TIME_ARRAY = new long[2];

    public static boolean isOnDoubleClick() {
        TIME_ARRAY[0] = TIME_ARRAY[1];
        TIME_ARRAY[1] = SystemClock.uptimeMillis();
        return TIME_ARRAY[0] >= TIME_ARRAY[1] - 1500;
    }
}
