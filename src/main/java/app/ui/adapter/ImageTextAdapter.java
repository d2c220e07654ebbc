/*
 * Lists images with titles. Each row loads an ImageBean's album thumb from the server host and
 * shows its album title. A tap passes the image to the adapter's onImageSelected callback through
 * an ImageCallbackClickListener. Unlike the other adapters here, this listener interface declares
 * a method, so the caller decides what a tap does and no cast is needed.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseAdapter;
import com.dorrifen.app.R;
import com.dorrifen.app.base.Constant;
import com.dorrifen.app.base.MAdapter;
import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.helper.CoilHelper;
import com.dorrifen.app.widget.LastLineSpaceTextView;

public class ImageTextAdapter extends MAdapter {

    /**
     * This is read at click time, and when it is null taps do nothing.
     */
    public ImageTextAdapterListener listener;

    public ImageTextAdapter(Context context) {
        super(context);
    }

    public BaseAdapter.ViewHolder newViewHolder() {
        return new ImageTextAdapter.ImageTextViewHolder();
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

    public interface ImageTextAdapterListener {
        void onImageSelected(ImageBean image);
    }

    public final class ImageTextViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        // Owning adapter, read by the click listener.
        final ImageTextAdapter adapter = ImageTextAdapter.this;
        public ImageView thumb = findViewById(R.id.iv_image_thumb);
        public LastLineSpaceTextView title;

        public LinearLayout container;

        private ImageTextViewHolder() {
            super(R.layout.image_text_item);
            // This runs after super(...) and after the inline thumb initializer, so both look-ups
            // see the view built from image_text_item.
            title = findViewById(R.id.tv_image_title);
            // The layout must hold a LinearLayout under this id, or this assignment throws
            // ClassCastException.
            container = findViewById(R.id.fl_image_24_38);
        }

        @Override
        public void onBindView(int position) {
            ImageBean image = (ImageBean) ImageTextAdapter.this.getItem(position);
            // A null item returns early and leaves the recycled row's old image, title and click
            // listener in place.
            if (image == null){
                return;
            }
            String titleStr = image.getAlbum_title();
            String imagePath = image.getAlbum_thumb();
            CoilHelper.Companion.get().loadImage(thumb, Constant.host + imagePath);
            // setText always runs, so a recycled row's old title is replaced even when titleStr is
            // null.
            title.setText(titleStr);
            container.setOnClickListener(new ImageCallbackClickListener(this, image));
        }
    }
}
