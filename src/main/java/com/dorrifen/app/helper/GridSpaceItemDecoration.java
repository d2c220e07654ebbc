/*
 * Sets the margins of each cell in a grid so that every column gets an equal share of the spacing.
 * Each cell's column is found from its adapter position and the span count, which is 1 for any
 * layout that is not a grid.
 */
package com.dorrifen.app.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid, and around it when includeEdge is set.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public GridSpaceItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With space 20 and 2 columns, column 0 gets left 20 and right 10, and column 1 gets
            // left 10 and right 20. That gives 20 at the outer edges and 10+10 between the cells.
            // The division is integer division.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            outRect.top = position < spanCount ? space : 0;
            outRect.bottom = space;
        } else {
            // With space 20 and 2 columns, column 0 gets left 0 and right 10, and column 1 gets
            // left 10 and right 0, so the outer edges get nothing. The first row gets no top
            // margin.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            outRect.top = position >= spanCount ? space : 0;
        }
    }
}
