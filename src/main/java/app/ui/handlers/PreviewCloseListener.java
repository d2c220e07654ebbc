/*
 * Click listener that finishes the stored ImagePreviewActivity on any click, whichever view was
 * clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.dorrifen.app.ui.activity.ImagePreviewActivity;

public final class PreviewCloseListener implements View.OnClickListener {
    public final ImagePreviewActivity activity;

    public PreviewCloseListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}
