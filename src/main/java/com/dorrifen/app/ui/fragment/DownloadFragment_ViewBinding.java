/*
 * Looks up the list, refresh layout and status layout of a DownloadFragment in the source view and
 * assigns them to its public fields. unbind nulls those fields and the stored fragment, so a
 * second call throws IllegalStateException.
 */
package com.dorrifen.app.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrifen.app.R;

public class DownloadFragment_ViewBinding implements Unbinder {

	public DownloadFragment fragment;

	//UI 控件绑定
    public DownloadFragment_ViewBinding(DownloadFragment fragment, View source) {

		this.fragment = fragment;

        // Fails when the id is missing from source or its view is not a WrapRecyclerView; the
        // quoted field name is used in that error.
        fragment.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", com.widget.layout.WrapRecyclerView.class);

        fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", com.scwang.smart.refresh.layout.SmartRefreshLayout.class);

        fragment.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", com.dorrifen.app.widget.StatusLayout.class);
	}

    @Override
    public void unbind() {
		DownloadFragment fragment = this.fragment;
		if (fragment == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.fragment = null;

		fragment.rv_item = null;
		fragment.mRefreshLayout = null;
		fragment.statusLayout = null;
	}
}
