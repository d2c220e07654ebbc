/*
 * Hosts the favourites and downloads tabs as pages of a ViewPager. Page 0 is CollectFragment and
 * page 1 is DownloadFragment, matching the two tab texts. Tapping a tab switches the pager, and
 * every page change recolours the tabs, so the tabs and the pager stay in step whichever one the
 * user moves.
 */
package com.dorrifen.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.base.FragmentPagerAdapter;
import com.dorrifen.app.R;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.MFragment;
import com.dorrifen.app.ui.fragment.CollectFragment;
import com.dorrifen.app.ui.fragment.DownloadFragment;
import com.dorrifen.app.widget.titlbar.TitleBar;

/**
 * 收藏下载：收藏和下载两个标签页
 */
public class CollectDownActivity extends MActivity implements ViewPager.OnPageChangeListener {
    public TitleBar titlebar;
    public TextView tv_tab_collect;
    public TextView tv_tab_download;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_down;
    }

    @Override
    public void initView() {
        titlebar = findViewById(R.id.titlebar);
        tv_tab_collect = findViewById(R.id.tv_tab_collect);
        tv_tab_download = findViewById(R.id.tv_tab_download);
        viewPager = findViewById(R.id.vp_collect_down);
    }

    @Override
    public void initData() {
        titlebar.titleView.setText("收藏下载");
        FragmentPagerAdapter<MFragment<?>> adapter = new FragmentPagerAdapter<>(this);
        adapter.addFragment(new CollectFragment());
        adapter.addFragment(new DownloadFragment());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        setOnClickListener(tv_tab_collect, tv_tab_download);
        // The pager does not report its first page on setAdapter, so this call is what colours the
        // tabs before the first swipe or tap.
        onPageSelected(0);
    }

    @Override
    public void onClick(View view) {
        // Any clicked view other than the favourites tab is taken to be the downloads tab.
        viewPager.setCurrentItem(view == tv_tab_collect ? 0 : 1);
    }

    @Override
    public void onPageSelected(int position) {
        // 选中的标签用主题色
        tv_tab_collect.setTextColor(ContextCompat.getColor(this, position == 0 ? R.color.C00D2F2 : R.color.C3D3D3D));
        // Only positions 0 and 1 exist; each tab takes the theme colour when its own page is
        // showing.
        tv_tab_download.setTextColor(ContextCompat.getColor(this, position == 1 ? R.color.C00D2F2 : R.color.C3D3D3D));
    }

    /**
     * This and onPageScrollStateChanged are needed by the listener interface, but nothing is done
     * on scrolling.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
