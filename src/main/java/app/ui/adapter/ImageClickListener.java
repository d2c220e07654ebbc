/*
 * Opens ImageDetailActivity for the tapped image, using the context of the activity held by the
 * adapter's listener. It does nothing when no listener is set or the image is null.
 */
package app.ui.adapter;

import android.view.View;

import com.base.BaseActivity;
import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.ui.activity.ImageDetailActivity;
import app.ui.handlers.AlbumClickListener;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter.ImageViewHolder owner;
    public final ImageBean image;

    public ImageClickListener(ImageAdapter.ImageViewHolder owner, ImageBean image){
        this.owner = owner;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        ImageAdapter.ImageAdapterListener listener = owner.adapter.listener;
        if (listener != null){
            // The adapter's listener must be an AlbumClickListener, or this cast throws
            // ClassCastException.
            BaseActivity activity = ((AlbumClickListener) listener).activity;
            if (image != null){
                ImageDetailActivity.start(activity.getContext(), image);
            }
        }
    }
}
