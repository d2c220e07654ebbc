/*
 * Lists the images of a category. Each row loads an ImageBean's album thumb from the server host,
 * and a tap passes the image to a ClassifyImageClickListener. That listener reads this adapter's
 * listener field through the holder at click time.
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

public class ClassifyImageAdapter extends MAdapter {

    /**
     * ClassifyImageClickListener casts this to ClassifyChoiceClickListener, so only that type
     * works here. When it is null, taps do nothing.
     */
    public ClassifyImageAdapter.ClassifyImageAdapterListener listener;

    public ClassifyImageAdapter(Context context) {
        super(context);
    }

    public BaseAdapter.ViewHolder newViewHolder() {
        return new ClassifyImageAdapter.ClassifyImageViewHolder();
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

    public interface ClassifyImageAdapterListener {}

    public final class ClassifyImageViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        // Owning adapter, read by the click listener.
        final ClassifyImageAdapter adapter = ClassifyImageAdapter.this;
        /**
         * This is initialized after super(...) returns, so the look-up runs against the view set
         * up from the layout id.
         */
        public ImageView thumb = findViewById(R.id.iv_image_thumb);
        public RatioFrameLayout container = findViewById(R.id.fl_image_24_38);

        private ClassifyImageViewHolder() {
            super(R.layout.image_classify_item);
        }

        @Override
        public void onBindView(int position) {
            // Each item must be a non-null ImageBean, or the cast and the getter below throw.
            ImageBean image = (ImageBean) ClassifyImageAdapter.this.getItem(position);
            String imagePath = image.getAlbum_thumb();
            CoilHelper.Companion.get().loadImage(thumb, Constant.host + imagePath);

            // Rebinding replaces the listener, so a recycled row opens the image it now shows.
            container.setOnClickListener(new ClassifyImageClickListener(this, image));
        }
    }
}
