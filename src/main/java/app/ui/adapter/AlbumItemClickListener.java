/*
 * Opens the detail screen for a tapped album. It builds an ImageBean from the album's URL, its
 * group's category name and its id, then starts ImageDetailActivity with the context of the
 * activity held by the adapter's listener. It does nothing when no listener is set or the album is
 * null.
 */
package app.ui.adapter;

import android.view.View;

import com.base.BaseActivity;
import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.entity.ImageListEntity;
import com.dorrifen.app.ui.activity.ImageDetailActivity;
import app.ui.handlers.ImageListListener;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumAdapter.AlbumViewHolder owner;
    public final ImageListEntity album;

    public AlbumItemClickListener(AlbumAdapter.AlbumViewHolder owner, ImageListEntity album){
        this.owner = owner;
        this.album = album;
    }

    @Override
    public final void onClick(View view) {
        AlbumAdapter.AlbumAdapterListener listener = owner.adapter.listener;
        if (listener != null){
            // The adapter's listener must be an ImageListListener, or this cast throws
            // ClassCastException.
            BaseActivity activity = ((ImageListListener) listener).activity;
            if (album != null){
                String url = album.getAlbum_url();
                int id = album.getId();

                ImageBean image = new ImageBean();
                image.setAlbum_thumb(url);
                // album.getGroup() must be non-null here.
                image.setAlbum_title(album.getGroup().getCate_name());
                image.setId(id);
                ImageDetailActivity.start(activity.getContext(), image);
            }
        }
    }
}
