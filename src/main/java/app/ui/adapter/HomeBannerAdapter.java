/*
 * Feeds a banner carousel. Each page shows a BannerEntity's thumbnail, loaded from the server host
 * plus its album thumb, along with its title, and hides the title view when there is none. Holders
 * are built from the banner_item layout and look up both views once, so binding only sets content.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.dorrifen.app.R;
import com.dorrifen.app.base.Constant;
import com.dorrifen.app.entity.BannerEntity;
import com.dorrifen.app.helper.CoilHelper;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerEntity, HomeBannerAdapter.BannerViewHolder> {

    public HomeBannerAdapter(List<BannerEntity> mDatas, Context context) {
        super(mDatas);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindView(BannerViewHolder holder, BannerEntity data, int position, int size) {
        String thumbImg = data.getAlbum_thumb();
        CoilHelper.Companion.get().loadImage(holder.thumb, Constant.host + thumbImg);

        String title = data.getAlbum_title();
        // TextUtils.isEmpty is true for both null and "", so either one hides the title. Titled
        // pages set VISIBLE again because holders are reused.
        holder.title.setVisibility(!TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(title)){
            holder.title.setText(title);
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Builds the item view from banner_item for this parent, and the holder then finds its two
        // views inside it.
        View holderView = BannerUtils.getView(parent, R.layout.banner_item);
        return new BannerViewHolder(holderView);
    }

    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView title;

        public BannerViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.iv_image_thumb);
            title = view.findViewById(R.id.tv_image_title);
        }
    }
}
