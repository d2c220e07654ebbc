package app.ui.listener;

import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.helper.DateUtil;
import com.dorrifen.app.ui.activity.ImageListActivity;
import app.ui.adapter.ImageTextAdapter;
import com.dorrifen.app.ui.fragment.HomeFragment;

/**
 *
 *  click listener for Home Item
 *
 *
 */
public final class HomeItemClickListener implements ImageTextAdapter.ImageTextAdapterListener {

    /**
     * Routes a tapped home item either through the fragment's image loader or to its album list.
     */
    public final HomeFragment fragment;

    public HomeItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImageSelected(ImageBean bean) {
        // A null bean is ignored, so neither path runs.
        if (bean != null) {
            // after the cut-off date the item goes through the loader, before it the album list opens
            if (DateUtil.isExpiredDate("2024-11-27 00:00:01")) {
                // The dialog is shown before the load starts, so it is already visible while the
                // loader works.
                fragment.showDialog();
                fragment.rewardVideoHelper.load(fragment.getAttachActivity(), bean);
            } else {
                // The album list uses the same id-to-text form as the banner path, for example 42
                // becomes "42".
                ImageListActivity.launch(fragment.getContext(), "" + bean.getId(), bean.getAlbum_title());
            }
        }
    }
}
