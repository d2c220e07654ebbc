/*
 * Fills TestActivity's tv_time from the given source view and clears it on unbind; unbind also
 * drops the stored activity, so calling it twice throws IllegalStateException.
 */
package com.dorrifen.app.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrifen.app.R;
import com.dorrifen.app.widget.LastLineSpaceTextView;

public class TestActivity_ViewBinding implements Unbinder {

	public TestActivity activity;

	//UI 控件绑定
    public TestActivity_ViewBinding(TestActivity activity, View source) {

		this.activity = activity;

		// Fails when R.id.tv_time is absent from source or is not a LastLineSpaceTextView; the
		// quoted field name appears in that error.
		activity.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", LastLineSpaceTextView.class);
	}

    @Override
    public void unbind() {
		TestActivity activity = this.activity;
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.activity = null;
		activity.tv_time = null;
	}
}
