/*
 * Fragment base that forwards toasts and the loading dialog to its MActivity; each call is skipped
 * while the fragment has no activity.
 */
package com.dorrifen.app.base;

import com.base.BaseFragment;

/**
 * The app's fragment base: toasts and the loading dialog go through the activity.
 */
public abstract class MFragment<A extends MActivity> extends BaseFragment<A> {

    public void toast(CharSequence text) {
        A activity = getAttachActivity();
        if (activity != null) {
            activity.toast(text);
        }
    }

    public void toast(int id) {
        A activity = getAttachActivity();
        if (activity != null) {
            activity.toast(id);
        }
    }

    public void showDialog() {
        // The dialog belongs to the activity, so a fragment and its host share one loading dialog.
        A activity = getAttachActivity();
        if (activity != null) {
            activity.showDialog();
        }
    }

    public void hideDialog() {
        A activity = getAttachActivity();
        if (activity != null) {
            activity.hideDialog();
        }
    }
}
