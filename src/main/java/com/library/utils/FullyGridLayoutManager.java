/*
 * Measures a grid so it wraps all of its items instead of scrolling. onMeasure takes each item's
 * view from the recycler and measures it with its margins into the shared itemSize buffer. It
 * grows the scroll-axis size once per row or column, while the cross-axis size comes from item 0
 * alone. A spec in EXACTLY mode overrides the computed size.
 */
package com.library.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Width, then height, of the item measured last, margins included; if measuring an item
     * throws, the previous item's values are reused for it.
     */
    private int[] itemSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /** Off, so that RecyclerView keeps the size onMeasure below sets instead of that of the children it laid out. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = MeasureSpec.getMode(widthSpec);
        final int heightMode = MeasureSpec.getMode(heightSpec);
        final int widthSize = MeasureSpec.getSize(widthSpec);
        final int heightSize = MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            int iWidthSpec = MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED);
            int iHeightSpec = MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED);

            if (i < getItemCount()) {
                try {
                    View view = recycler.getViewForPosition(i);
                    if (view != null) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                        int childWidthSpec = ViewGroup.getChildMeasureSpec(iWidthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                        int childHeightSpec = ViewGroup.getChildMeasureSpec(iHeightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                        view.measure(childWidthSpec, childHeightSpec);
                        itemSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        itemSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                // Only the first item of each column adds its width, so each column counts once.
                if (i % span == 0) {
                    width += itemSize[0];
                }
                if (i == 0) {
                    height = itemSize[1];
                }
            } else {
                // In a vertical grid, the first item of each row adds its height; with 3 spans and
                // 7 items each 100 px tall, i = 0, 3 and 6 add, giving 300.
                height = (i % span == 0) ? (itemSize[1] + height) : height;
                width = i == 0 ? itemSize[0] : width;
            }
        }
        // EXACTLY specs win; the other modes keep the computed size.
        width = widthMode == MeasureSpec.EXACTLY ? widthSize : width;
        height = heightMode == MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredDimension(width, height);
    }
}
