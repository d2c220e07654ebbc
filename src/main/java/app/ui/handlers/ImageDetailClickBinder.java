/*
 * When run, passes the ImageDetailActivity's collect, download and more views to that activity's
 * setOnClickListener, reaching the activity through the parent image listener.
 */
package app.ui.handlers;

import com.dorrifen.app.ui.activity.ImageDetailActivity;

public final class ImageDetailClickBinder implements Runnable {
    public final ImageDetailActivity.ImageListener parent;

    public ImageDetailClickBinder(ImageDetailActivity.ImageListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ImageDetailActivity activity = parent.activity;
        activity.setOnClickListener(
                activity.ll_collect,
                activity.ll_download,
                activity.ll_more
        );
    }
}
