/*
 * Lists downloaded files as thumbnails. Each row holds an Aria DownloadEntity and loads the image
 * straight from its file path. A tap hands that entity to a DownloadPreviewClickListener, which
 * finds this adapter's listener through the holder.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.download.DownloadEntity;
import com.base.BaseAdapter;
import com.widget.layout.RatioFrameLayout;
import com.dorrifen.app.R;
import com.dorrifen.app.base.MAdapter;
import com.dorrifen.app.helper.CoilHelper;

public class DownloadAdapter extends MAdapter {

    /**
     * This is read when a row is tapped. It must be a DownloadItemClickListener, because the click
     * handler casts it, and when it is null taps do nothing.
     */
    public DownloadAdapterListener listener;

    public DownloadAdapter(Context context) {
        super(context);
    }

    public BaseAdapter.ViewHolder newViewHolder() {
        return new DownloadAdapter.DownloadViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder();
    }

    public interface DownloadAdapterListener {}

    public final class DownloadViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        // Owning adapter, read by the click listener.
        final DownloadAdapter adapter = DownloadAdapter.this;
        public ImageView thumb = findViewById(R.id.iv_image_thumb);
        public RatioFrameLayout container = findViewById(R.id.fl_image_24_38);

        private DownloadViewHolder() {
            super(R.layout.image_horizontal_item);
        }

        @Override
        public void onBindView(int position) {
            // Each item must be a non-null DownloadEntity.
            DownloadEntity more = (DownloadEntity) DownloadAdapter.this.getItem(position);

            String imagePath = more.getFilePath();
            // Unlike the adapters that load from the server, this one adds no Constant.host prefix
            // and passes the file path to the loader as it is.
            CoilHelper.Companion.get().loadImage(thumb, imagePath);

            // The listener captures this row's entity, so a recycled holder previews what it now
            // shows.
            container.setOnClickListener(new DownloadPreviewClickListener(this, more));
        }
    }
}
