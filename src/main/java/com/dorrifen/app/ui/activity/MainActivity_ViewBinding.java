/*
 * Binds the main screen's view pager and navigation list from a source view into the activity's
 * fields, and nulls them on unbind. Either lookup throws if its id is missing or the view is of
 * another type, and unbinding twice throws IllegalStateException.
 */
package com.dorrifen.app.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.R;

/**
 * 主界面
 *
 */
public class MainActivity_ViewBinding implements Unbinder {
    
    public MainActivity target;
    
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.mNavigationView, "field 'mNavigationView'", RecyclerView.class);
    }
    
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mViewPager = null;
        target.mNavigationView = null;
    }
}
