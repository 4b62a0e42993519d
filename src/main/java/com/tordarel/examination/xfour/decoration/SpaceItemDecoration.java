/*
 * Adds spacing around grid items, chosen by each item's column.
 */
package com.tordarel.examination.xfour.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Grid spacing: edge at the outer columns and below each row, spacing between columns.
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount, spacing, edge;

    public SpaceItemDecoration(int spanCount, int spacing, int edge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With spanCount 3, spacing 10 and edge 16: column 0 gets left 16 and right 5; column 1
        // gets 5 and 5; column 2 gets 5 and 16; every item gets bottom 16 and no top.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        outRect.left = column == 0 ? edge : spacing / 2;
        outRect.right = column == spanCount - 1 ? edge : spacing / 2;
        outRect.bottom = edge;
    }
}
