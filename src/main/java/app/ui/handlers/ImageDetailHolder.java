/*
 * Holds a reference to an ImageDetailActivity, and does nothing more.
 */
package app.ui.handlers;

import com.dorrifen.app.ui.activity.ImageDetailActivity;

public final class ImageDetailHolder {
    public final ImageDetailActivity activity;

    public ImageDetailHolder(ImageDetailActivity activity) {
        this.activity = activity;
    }
}
