/*
 * Looks up the two lists, the refresh layout and the status layout of a ClassifyFragment in the
 * source view and stores them in the fragment's public fields. unbind nulls those fields and the
 * stored fragment, so a second unbind throws IllegalStateException.
 */
package com.dorrifen.app.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrifen.app.R;

public class ClassifyFragment_ViewBinding implements Unbinder {

	public ClassifyFragment fragment;

	//UI 控件绑定
    public ClassifyFragment_ViewBinding(ClassifyFragment fragment, View source) {

		this.fragment = fragment;

        // Each lookup fails when its id is missing from source or holds a different view type, and
        // the quoted field name appears in the error.
        fragment.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", com.widget.layout.WrapRecyclerView.class);

        fragment.rv_sub = Utils.findRequiredViewAsType(source, R.id.rv_sub, "field 'rv_sub'", com.widget.layout.WrapRecyclerView.class);

        fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", com.scwang.smart.refresh.layout.SmartRefreshLayout.class);

        fragment.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", com.dorrifen.app.widget.StatusLayout.class);
	}

    @Override
    public void unbind() {
		ClassifyFragment fragment = this.fragment;
		if (fragment == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.fragment = null;

		fragment.rv_item = null;
		fragment.rv_sub = null;
		fragment.mRefreshLayout = null;
		fragment.statusLayout = null;
	}
}
