/*
 * Opens the image list screen for a tapped home banner entry, passing its id as a string and its
 * album title.
 */
package app.ui.listener;

import com.youth.banner.listener.OnBannerListener;
import com.dorrifen.app.entity.BannerEntity;
import com.dorrifen.app.ui.activity.ImageListActivity;
import com.dorrifen.app.ui.fragment.HomeFragment;

/**
 *
 *  click listener for HomeBanner
 *
 *
 */
public final class HomeBannerClickListener implements OnBannerListener<BannerEntity> {

    public final HomeFragment fragment;

    public HomeBannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void OnBannerClick(BannerEntity data, int position) {
        // "" + id turns the numeric id into a String; position is not used.
        ImageListActivity.launch(fragment.getContext(), "" + data.getId(), data.getAlbum_title());
    }

}
