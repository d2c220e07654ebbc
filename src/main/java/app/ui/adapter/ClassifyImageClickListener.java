/*
 * Handles a tap on a category image. With a listener set, it takes the ClassifyFragment that
 * listener holds. Depending on the check below, it either shows the fragment's dialog and opens
 * the image through the fragment's controller, or starts ImageDetailActivity directly.
 */
package app.ui.adapter;

import android.view.View;

import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.helper.DateUtil;
import com.dorrifen.app.ui.activity.ImageDetailActivity;
import com.dorrifen.app.ui.fragment.ClassifyFragment;
import app.ui.listener.ClassifyChoiceClickListener;

public final class ClassifyImageClickListener implements View.OnClickListener {
    public final ClassifyImageAdapter.ClassifyImageViewHolder owner;
    public final ImageBean image;

    public ClassifyImageClickListener(ClassifyImageAdapter.ClassifyImageViewHolder owner, ImageBean image){
        this.owner = owner;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        ClassifyImageAdapter.ClassifyImageAdapterListener listener = owner.adapter.listener;
        if (listener != null){
            // The adapter's listener must be a ClassifyChoiceClickListener, or this cast throws
            // ClassCastException.
            ClassifyFragment fragment = ((ClassifyChoiceClickListener) listener).fragment;
            if (image != null){
                // After this date the image is opened through the fragment's controller.
                if (DateUtil.isExpiredDate("2024-11-27 00:00:01")){
                    // The dialog is shown before openImage is called with the fragment's attached
                    // activity.
                    fragment.showDialog();
                    fragment.controller.openImage(fragment.getAttachActivity(), image);
                }else{
                    ImageDetailActivity.start(fragment.getContext(), image);
                }
            }
        }
    }
}
