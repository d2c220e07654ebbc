/*
 * Binds the splash screen's tv_jump text view into the activity and nulls it on unbind. The lookup
 * throws if the view is missing, and a second unbind throws IllegalStateException.
 */
package com.dorrifen.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.R;

/**
 * 启动界面
 *
 */
public class SplashActivity_ViewBinding implements Unbinder {
    
    public SplashActivity target;
    
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        
        target.tv_jump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    }
    
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.tv_jump = null;
    }
}
