/*
 * Binds MineFragment's six stored views by id into its public fields and clears them in unbind.
 * The constructor also requires a tv_user_type TextView to exist in the layout.
 */
package com.dorrifen.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrifen.app.R;

public class MineFragment_ViewBinding implements Unbinder {
    public MineFragment target;

    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the named class, so the
        // inflated layout must match these types.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        Utils.findRequiredViewAsType(source,R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
        target.ll_xiazaisoucang = Utils.findRequiredViewAsType(source, R.id.ll_xiazaisoucang, "field 'll_xiazaisoucang'", RelativeLayout.class);
        target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", RelativeLayout.class);
        target.ll_xieyi = Utils.findRequiredViewAsType(source, R.id.ll_xieyi, "field 'll_xieyi'", RelativeLayout.class);
        target.ll_yinsi = Utils.findRequiredViewAsType(source, R.id.ll_yinsi, "field 'll_yinsi'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // target is cleared before the fields, so calling unbind a second time throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the six stored fields are reset, which drops the fragment's references to those
        // views.
        target.iv_head = null;
        target.tv_name = null;
        target.ll_xiazaisoucang = null;
        target.ll_fenxiang = null;
        target.ll_xieyi = null;
        target.ll_yinsi = null;
    }
}
