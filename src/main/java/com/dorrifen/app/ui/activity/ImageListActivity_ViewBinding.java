/*
 * Binds the album list screen's title bar, recycler view, refresh layout and status layout from a
 * source view into the activity's public fields, and nulls them on unbind. The constructor must
 * run before the activity uses these fields, and unbind can run only once.
 */
package com.dorrifen.app.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.layout.WrapRecyclerView;
import com.dorrifen.app.widget.StatusLayout;
import com.dorrifen.app.widget.titlbar.TitleBar;

/**
 * 图片列表
 *
 */
public class ImageListActivity_ViewBinding implements Unbinder {
    
    public ImageListActivity target;
    
    public ImageListActivity_ViewBinding(ImageListActivity target, View source) {
        this.target = target;
        
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", WrapRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The status layout is looked up under hl_status but stored in statusLayout. The quoted
        // field name is what gets reported if the lookup fails.
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.hl_status, "field 'statusLayout'", StatusLayout.class);
    }
    
    @Override
    public void unbind() {
        ImageListActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.titlebar = null;
        target.rv_item = null;
        target.mRefreshLayout = null;
        target.statusLayout = null;
    }
}
