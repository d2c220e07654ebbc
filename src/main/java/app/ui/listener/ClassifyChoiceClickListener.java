/*
 * Holds the classify fragment for the image adapter's listener interface; it declares no methods
 * of its own.
 */
package app.ui.listener;

import app.ui.adapter.ClassifyImageAdapter;
import com.dorrifen.app.ui.fragment.ClassifyFragment;

/**
 *
 *  click listener for classify images
 *
 */
public final class ClassifyChoiceClickListener implements ClassifyImageAdapter.ClassifyImageAdapterListener {

    public final ClassifyFragment fragment;

    public ClassifyChoiceClickListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

}
