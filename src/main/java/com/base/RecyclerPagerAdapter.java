/*
 * Adapts a RecyclerView adapter to a ViewPager. Each page is an item view made and bound by that
 * adapter and added to the pager container, and that view itself is the page's key object.
 */
package com.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Shows a RecyclerView adapter's items as ViewPager pages.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerPagerAdapter extends PagerAdapter {

    private final RecyclerView.Adapter adapter;

    public RecyclerPagerAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        return adapter.getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new holder is created for every page, with no recycling, and it is not kept after its
        // view is added.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(container, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
