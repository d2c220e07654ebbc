package com.dorrifen.app.base;

import android.content.Context;

/**
 * Base of the app's list adapters.
 */
public abstract class MAdapter<T> extends AppAdapter<T> {

    public MAdapter(Context context) {
        super(context);
    }
}
