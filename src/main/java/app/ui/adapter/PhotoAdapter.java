/*
 * Shows full images in zoomable PhotoView rows. Each item is a URL string that is loaded straight
 * into the row's PhotoView, with no host prefix and no click handling.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseAdapter;
import io.getstream.photoview.PhotoView;
import com.dorrifen.app.R;
import com.dorrifen.app.base.MAdapter;
import com.dorrifen.app.helper.CoilHelper;

public final class PhotoAdapter extends MAdapter {
    public PhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoAdapter.PhotoViewHolder();
    }

    public final class PhotoViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder{
        public final PhotoView photo;

        private PhotoViewHolder(){
            super(R.layout.photo_item);
            // The root view of photo_item must be a PhotoView, or this cast throws
            // ClassCastException.
            this.photo = (PhotoView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            // Items must be strings.
            String url = (String) PhotoAdapter.this.getItem(position);
            CoilHelper.Companion.get().loadImage(photo, url);

        }
    }
}
