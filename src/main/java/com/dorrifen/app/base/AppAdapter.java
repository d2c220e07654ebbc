/*
 * List-backed adapter whose data starts null; the count reads as 0 then, and the add methods
 * create the list on first use and send the matching insert notices.
 */
package com.dorrifen.app.base;

import android.content.Context;

import com.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of items.
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private List<T> data;

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /** An item's position is its id, so lists that ask for stable ids get one per item. */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        // Expects data to be set and the position to be in range.
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // The list is kept as given, not copied, so later adds change the caller's list too.
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<T> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        if (data == null) {
            setData(new ArrayList<>(more));
            return;
        }
        data.addAll(more);
        // Example: with 5 items and 3 more, the size becomes 8 and the insert notice covers
        // positions 5 to 7.
        notifyItemRangeInserted(data.size() - more.size(), more.size());
    }

    public void addItem(T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }
}
