/*
 * Shows a list of album thumbnails. Each row loads its thumbnail from the server host plus the
 * item's album URL, and a tap hands the album to an AlbumItemClickListener. The holder keeps a
 * reference to its adapter, so that listener reads the adapter's listener field at click time, not
 * at bind time.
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
import com.dorrifen.app.entity.ImageListEntity;
import com.dorrifen.app.helper.CoilHelper;

public class AlbumAdapter extends MAdapter {

    /**
     * Read only when a row is tapped, so it can be set after rows are bound.
     * AlbumItemClickListener casts it to ImageListListener, and when it is null taps do nothing.
     */
    public AlbumAdapterListener listener;

    public AlbumAdapter(Context context) {
        super(context);
    }

    public BaseAdapter.ViewHolder newViewHolder() {
        return new AlbumViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, built from its own layout id, so parent and
        // viewType are not used here.
        return newViewHolder();
    }

    public interface AlbumAdapterListener {}

    public final class AlbumViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        // Owning adapter, read by the click listener.
        final AlbumAdapter adapter = AlbumAdapter.this;
        /**
         * Inline initializers run after super(...) returns, so these look-ups see the view the
         * base constructor set up from the layout id.
         */
        public ImageView thumb = findViewById(R.id.iv_image_thumb);
        public RatioFrameLayout container = findViewById(R.id.fl_image_24_38);

        private AlbumViewHolder() {
            super(R.layout.image_album_item);
        }

        @Override
        public void onBindView(int position) {
            // Items must be ImageListEntity objects. A null item returns early and leaves the
            // recycled row's previous image and click listener in place.
            ImageListEntity album = (ImageListEntity) AlbumAdapter.this.getItem(position);
            if (album == null){
                return;
            }
            String imagePath = album.getAlbum_url();
            CoilHelper.Companion.get().loadImage(thumb, Constant.host + imagePath);

            // A new listener on each bind captures the album shown now, so a recycled row opens
            // its current item.
            container.setOnClickListener(new AlbumItemClickListener(this, album));
        }
    }
}
