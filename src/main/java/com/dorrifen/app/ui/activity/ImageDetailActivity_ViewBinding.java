/*
 * Looks up the image detail screen's views in a source view hierarchy and stores them in the
 * target activity's public fields, then clears those fields again on unbind. The constructor fills
 * the fields, and unbind may run only once; a second call throws because target is already null.
 */
package com.dorrifen.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.R;

/**
 * 图片详情界面
 *
 */
public class ImageDetailActivity_ViewBinding implements Unbinder {
    
    public ImageDetailActivity target;
    
    public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
        this.target = target;
        
        // Each lookup is required: a missing id or a view of another type makes
        // findRequiredViewAsType throw, naming the field in its message.
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
        target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
        target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    }
    
    @Override
    public void unbind() {
        ImageDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields so that any later unbind call fails the
        // already-cleared check.
        this.target = null;
        
        target.iv_image = null;
        target.ll_collect = null;
        target.iv_collect = null;
        target.tv_collect = null;
        target.ll_download = null;
        target.ll_more = null;
    }
}
