/*
 * Keeps the AlbumActivity for an ImageAdapter listener, and declares nothing beyond its
 * constructor.
 */
package app.ui.handlers;

import com.dorrifen.app.ui.activity.AlbumActivity;
import app.ui.adapter.ImageAdapter;

public final class AlbumClickListener implements ImageAdapter.ImageAdapterListener {
    public final AlbumActivity activity;

    public AlbumClickListener(AlbumActivity activity) {
        this.activity = activity;
    }
}
