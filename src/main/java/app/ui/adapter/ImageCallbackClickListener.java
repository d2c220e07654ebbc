/*
 * Reports a tap on an image-and-title row by passing that row's ImageBean to the adapter's
 * onImageSelected callback. The callback is read from the adapter when the tap happens, and with
 * no listener set the tap is ignored.
 */
package app.ui.adapter;

import android.view.View;

import com.dorrifen.app.entity.ImageBean;

public final class ImageCallbackClickListener implements View.OnClickListener {
    public final ImageTextAdapter.ImageTextViewHolder owner;
    public final ImageBean image;

    public ImageCallbackClickListener(ImageTextAdapter.ImageTextViewHolder owner, ImageBean image){
        this.owner = owner;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        ImageTextAdapter.ImageTextAdapterListener listener = owner.adapter.listener;
        if (listener != null){
            listener.onImageSelected(image);
        }
    }
}
