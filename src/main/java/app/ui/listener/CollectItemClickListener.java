/*
 * Opens the detail screen for an image tapped in the collect list, using the fragment's context.
 */
package app.ui.listener;

import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.ui.activity.ImageDetailActivity;
import app.ui.adapter.ImageTextAdapter;
import com.dorrifen.app.ui.fragment.CollectFragment;

public final class CollectItemClickListener implements ImageTextAdapter.ImageTextAdapterListener  {

    public final CollectFragment fragment;

    public CollectItemClickListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImageSelected(ImageBean bean) {
        // A null bean is ignored, so nothing opens.
        if (bean != null) {
            ImageDetailActivity.start(fragment.getContext(), bean);
        }
    }

}
