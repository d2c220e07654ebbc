/*
 * Holds the classify fragment for the tab adapter's listener interface, with no methods of its
 * own.
 */
package app.ui.listener;

import app.ui.adapter.TypeAdapter;
import com.dorrifen.app.ui.fragment.ClassifyFragment;

/**
 *
 *  click listener for classify tabs
 *
 */
public final class ClassifyTabClickListener implements TypeAdapter.TypeAdapterListener {

    public final ClassifyFragment fragment;

    public ClassifyTabClickListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }
}
