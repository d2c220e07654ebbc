/*
 * Base RecyclerView adapter whose holders inflate their own layout and fill themselves in
 * onBindView, so onBindViewHolder only forwards the position. It remembers the RecyclerView it is
 * attached to, which serves as the inflate parent and is passed to the item click listener. It
 * also gives that RecyclerView a LinearLayoutManager when none was set.
 */
package com.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter base: each holder inflates its own layout and binds itself; item clicks go to
 * the OnItemClickListener.
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context context;
    private RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Cleared again in onDetachedFromRecyclerView, so it is null while the adapter is not
        // attached.
        this.recyclerView = recyclerView;
        // 没有布局管理器时用默认的
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(generateDefaultLayoutManager(context));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(int layoutId) {
            // Inflating against the attached RecyclerView without attaching gives the item its
            // layout params from that parent.
            this(LayoutInflater.from(BaseAdapter.this.getContext()).inflate(layoutId, BaseAdapter.this.recyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // The listener is checked when the holder is made, so setOnItemClickListener has to be
            // called before holders are created for their clicks to reach it.
            if (itemClickListener != null) {
                itemView.setOnClickListener(this);
            }
        }

        public abstract void onBindView(int position);

        public View getItemView() {
            return itemView;
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // getLayoutPosition gives the item's position as the layout currently shows it.
                itemClickListener.onItemClick(recyclerView, view, getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
