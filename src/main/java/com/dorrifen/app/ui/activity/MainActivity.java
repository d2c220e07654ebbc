/*
 * Main screen with three tabs (home, classification and mine), each a fragment in a ViewPager
 * paired with an item in a RecyclerView navigation bar. Tab items and fragments are added in the
 * same order, so a position means the same page in both adapters, and selectTab keeps the two in
 * step. The tab to open comes from a "fragmentClass" value, read on creation and on every new
 * intent. The current page survives state restore through a saved index.
 */
package com.dorrifen.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.FragmentPagerAdapter;
import com.base.R;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.MFragment;
import com.dorrifen.app.helper.DoubleClickHelper;
import app.ui.adapter.TabAdapter;
import com.dorrifen.app.ui.fragment.ClassifyFragment;
import com.dorrifen.app.ui.fragment.HomeFragment;
import com.dorrifen.app.ui.fragment.MineFragment;
import app.ui.handlers.MainExitRunnable;

/**
 * 主界面
 *
 */
public class MainActivity extends MActivity
        implements TabAdapter.TabOwner {
    @BindView(R.id.mNavigationView)
    public RecyclerView mNavigationView;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    public TabAdapter navAdapter;
    public FragmentPagerAdapter<MFragment<?>> fragmentAdapter;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }
    
    @Override
    public void initData() {
        navAdapter = new TabAdapter(this);
        navAdapter.addItem(new TabAdapter.TabItem(getString(R.string.home_page), ContextCompat.getDrawable(this, R.drawable.home_home_selector)));
        navAdapter.addItem(new TabAdapter.TabItem(getString(R.string.classification), ContextCompat.getDrawable(this, R.drawable.home_store_selector)));
        navAdapter.addItem(new TabAdapter.TabItem(getString(R.string.mine), ContextCompat.getDrawable(this, R.drawable.home_mine_selector)));
        navAdapter.tabOwner = this;
        mNavigationView.setAdapter(navAdapter);

        fragmentAdapter = new FragmentPagerAdapter<>(this);
        fragmentAdapter.addFragment(new HomeFragment());
        fragmentAdapter.addFragment(new ClassifyFragment());
        fragmentAdapter.addFragment(new MineFragment());
        mViewPager.setAdapter(fragmentAdapter);
        // Handles the launching intent the same way as later ones, so a fragmentClass value can
        // pick the first tab.
        onNewIntent(getIntent());
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int index = fragmentAdapter.getFragmentIndex((Class) getSerializable("fragmentClass"));
        selectTab(index);
    }
    
    public final void selectTab(int position) {
        // -1 means no matching page, and the current selection stays as it is.
        if (position == -1) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
        if (navAdapter != null) {
            // The nav adapter's selected position is updated and the whole list redrawn, so the
            // highlighted tab matches the pager.
            navAdapter.selected = position;
            navAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("fragmentIndex", mViewPager.getCurrentItem());
    }
    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectTab(savedInstanceState.getInt("fragmentIndex"));
    }
    
    @Override
    public void onBackPressed() {
        // A second back press within the helper's double-click window moves the task to the
        // background and runs MainExitRunnable 300 ms later. A single press only shows a hint.
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(new MainExitRunnable(this), 300);
        } else {
            toast(R.string.quite_tips);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Adapters and the tab owner link are cleared, so the views and the nav adapter drop their
        // references to this activity.
        mViewPager.setAdapter(null);
        mNavigationView.setAdapter(null);
        navAdapter.tabOwner = null;
    }
    
    @Override
    public void onRightClick(View view) {
    }
    
    @Override
    public void onTitleClick(View view) {
    }
}
