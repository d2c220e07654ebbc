/*
 * Drives a tab bar. It lays the tabs out in a grid and tracks the selected index. When the
 * selection changes it redraws every tab, coloring the selected tab's label and marking its icon
 * and label as selected. The adapter is its own item-click listener. When a TabOwner is set, taps
 * on the first four tabs also switch that owner's view pager, which requires the owner to be a
 * MainActivity.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseAdapter;
import com.base.R;
import com.dorrifen.app.base.AppAdapter;
import com.dorrifen.app.ui.activity.MainActivity;

public final class TabAdapter extends AppAdapter implements BaseAdapter.OnItemClickListener{

    /**
     * Index of the highlighted tab. It starts at 0 and is read by every bind.
     */
    public int selected;
    public TabOwner tabOwner;

    public TabAdapter(Context context) {
        super(context);

        this.selected = 0;

        // Registers the adapter itself so taps reach onItemClick below.
        setOnItemClickListener(this);
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // The span count is read from getCount() only once, when the manager is built.
        return new GridLayoutManager(context, getCount(), RecyclerView.VERTICAL, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabAdapter.TabViewHolder();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Tapping the tab that is already selected does nothing.
        if (this.selected != position){
            if (this.tabOwner == null){
                this.selected = position;
                // Without an owner, only the highlight moves. notifyDataSetChanged rebinds all
                // tabs, so the old tab loses its selected colors.
                this.notifyDataSetChanged();
                return;
            }

            TabOwner tabOwner = this.tabOwner;
            // The owner must be a MainActivity, or this cast throws ClassCastException.
            MainActivity activity = (MainActivity) tabOwner;
            // Only the first four tabs have a page to switch to.
            boolean changed = true;
            // Example: tapping position 4 leaves changed false, so neither the page nor the
            // highlight moves.
            if (position != 0 && position != 1 && position != 2 && position != 3){
                changed = false;
            }else{
                activity.mViewPager.setCurrentItem(position);
            }
            if (changed){
                this.selected = position;
                this.notifyDataSetChanged();
            }
        }
    }

    public final class TabViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder{
        public final ImageView icon = findViewById(com.dorrifen.app.R.id.iv_tab_icon);
        public final TextView label = findViewById(com.dorrifen.app.R.id.tv_tab_title);

        private TabViewHolder(){
            super(com.dorrifen.app.R.layout.tab_bar_item);
        }

        @Override
        public void onBindView(int position){
            TabItem tabItem = (TabItem) TabAdapter.this.getItem(position);
            icon.setImageDrawable(tabItem.icon);
            // The icon and the label share the same selected flag, and the label's color is chosen
            // just below.
            icon.setSelected(selected == position);
            label.setText(tabItem.name);
            label.setSelected(selected == position);

            // Of the two color resources, this one is used for unselected tabs and the one below
            // for the selected tab.
            int colorId = R.color.C8A8A8A;
            if (selected == position){
                colorId = R.color.C00D2F2;
            }
            label.setTextColor(ContextCompat.getColor(TabAdapter.this.getContext(), colorId));
        }
    }

    public interface TabOwner {

    }

    public static class TabItem{
        public final Drawable icon;
        public final String name;

        public TabItem(String name, Drawable icon){
            this.name = name;
            this.icon = icon;
        }
    }
}
