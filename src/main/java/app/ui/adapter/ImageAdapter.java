/*
 * Lists the images of an album. Each row loads an ImageBean's album thumb from the server host,
 * and a tap gives that image to an ImageClickListener. That listener reaches this adapter's
 * listener through the holder at click time and opens the detail screen.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseAdapter;
import com.widget.layout.RatioFrameLayout;
import com.dorrifen.app.R;
import com.dorrifen.app.base.Constant;
import com.dorrifen.app.base.MAdapter;
import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.helper.CoilHelper;

public class ImageAdapter extends MAdapter {

    /**
     * ImageClickListener casts this, so it must be an AlbumClickListener for taps to work. When it
     * is null, taps do nothing.
     */
    public ImageAdapterListener listener;

    public ImageAdapter(Context context) {
        super(context);
    }

    public BaseAdapter.ViewHolder newViewHolder() {
        return new ImageAdapter.ImageViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type serves all positions, so parent and viewType are not used.
        return newViewHolder();
    }

    public interface ImageAdapterListener {}

    public final class ImageViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        // Owning adapter, read by the click listener.
        final ImageAdapter adapter = ImageAdapter.this;
        /**
         * This is set after super(...) returns, so the look-up runs on the view built from
         * image_item.
         */
        public ImageView thumb = findViewById(R.id.iv_image_thumb);
        public RatioFrameLayout container = findViewById(R.id.fl_image_24_38);

        private ImageViewHolder() {
            super(R.layout.image_item);
        }

        @Override
        public void onBindView(int position) {
            // Expects a non-null ImageBean at every position.
            ImageBean image = (ImageBean) ImageAdapter.this.getItem(position);
            String imagePath = image.getAlbum_thumb();
            CoilHelper.Companion.get().loadImage(thumb, Constant.host + imagePath);

            // Rebinding replaces the listener, so a recycled row opens its current image.
            container.setOnClickListener(new ImageClickListener(this, image));
        }
    }
}
