/*
 * AlbumAdapter listener that keeps the ImageListActivity, and declares nothing beyond its
 * constructor.
 */
package app.ui.handlers;

import com.dorrifen.app.ui.activity.ImageListActivity;
import app.ui.adapter.AlbumAdapter;

public final class ImageListListener implements AlbumAdapter.AlbumAdapterListener {
    public final ImageListActivity activity;

    public ImageListListener(ImageListActivity activity) {
        this.activity = activity;
    }
}
