/*
 * Binds HomeFragment's eight views: the constructor finds each view in the inflated source by id
 * and stores it in the fragment's public field, and unbind clears those fields.
 */
package com.dorrifen.app.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.layout.RatioFrameLayout;
import com.widget.layout.WrapRecyclerView;
import com.youth.banner.Banner;
import com.dorrifen.app.R;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or its view is of another class, so
        // the layout must hold every id with a matching type.
        target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", WrapRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.ll_banner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", RatioFrameLayout.class);
        target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
        target.rl_renwuxiezhen = Utils.findRequiredViewAsType(source, R.id.rl_renwuxiezhen, "field 'rl_renwuxiezhen'", RelativeLayout.class);
        target.rl_dongmanbizhi = Utils.findRequiredViewAsType(source, R.id.rl_dongmanbizhi, "field 'rl_dongmanbizhi'", RelativeLayout.class);
        target.rl_fengjingxilie = Utils.findRequiredViewAsType(source, R.id.rl_fengjingxilie, "field 'rl_fengjingxilie'", RelativeLayout.class);
        target.rl_anzhuozhuanshu = Utils.findRequiredViewAsType(source, R.id.rl_anzhuozhuanshu, "field 'rl_anzhuozhuanshu'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Because target is cleared before the fields, a second unbind throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the fragment's references into the view tree once the view is
        // released.
        target.rv_item = null;
        target.mRefreshLayout = null;
        target.ll_banner = null;
        target.banner_view = null;
        target.rl_renwuxiezhen = null;
        target.rl_dongmanbizhi = null;
        target.rl_fengjingxilie = null;
        target.rl_anzhuozhuanshu = null;
    }
}
