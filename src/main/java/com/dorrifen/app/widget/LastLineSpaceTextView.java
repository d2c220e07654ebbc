/*
 * A plain TextView subclass that only forwards its constructors, adding no behaviour of its own.
 */
package com.dorrifen.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView used for the app's multi-line texts.
 */
public class LastLineSpaceTextView extends TextView {

    public LastLineSpaceTextView(Context context) {
        super(context);
    }

    public LastLineSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
