/*
 * Measures a staggered grid so its length along the scroll axis covers all of its items. onMeasure
 * takes each item's view from the recycler and measures it with its margins. It then adds the
 * item's scroll-axis size to whichever lane is currently shortest, and the longest lane becomes
 * the measured length. The shared itemSize buffer carries each size from the measuring step to the
 * lane step, and columnSizes is rebuilt on every pass.
 */
package com.library.utils;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Scratch buffer holding the width, then the height, of the item measured last, margins
     * included.
     */
    private int[] itemSize = new int[2];

    /**
     * Running length of each lane along the scroll axis, one slot per span, rebuilt on every
     * measure pass.
     */
    private int[] columnSizes;

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /** Off, so that RecyclerView keeps the size onMeasure below sets instead of that of the children it laid out. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    /**
     * Every item in the adapter is bound and measured here, so the cost grows with the item count.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        columnSizes = new int[getSpanCount()];
        for (int i = 0; i < count; i++) {
            int iWidthSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            int iHeightSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            // itemSize is shared across items. If measuring one item throws, the previous item's
            // size is reused for it.
            if (i < getItemCount()) {
                try {
                    View view = recycler.getViewForPosition(i);
                    if (view != null) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                        int childWidthSpec = ViewGroup.getChildMeasureSpec(iWidthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                        int childHeightSpec = ViewGroup.getChildMeasureSpec(iHeightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                        view.measure(childWidthSpec, childHeightSpec);
                        itemSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        itemSize[1] = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (getOrientation() == VERTICAL) {
                // Worked example with 2 spans, vertical, and item heights 100, 60 and 50: lanes go
                // to [100,0], then [100,60], then [100,110], so the measured height is 110.
                columnSizes[getMinIndex(columnSizes)] += itemSize[1];
            } else {
                columnSizes[getMinIndex(columnSizes)] += itemSize[0];
            }
        }
        // Only the scroll-axis size is computed; the cross axis stays 0 unless its spec is
        // EXACTLY.
        int orientationWidth = 0;
        int orientationHeight = 0;
        if (getOrientation() == VERTICAL) {
            orientationHeight = getMaxValue(columnSizes);
        } else {
            orientationWidth = getMaxValue(columnSizes);
        }
        width = orientationWidth;
        height = orientationHeight;
        // EXACTLY takes the parent's size; AT_MOST and UNSPECIFIED keep the computed value, as
        // their cases are empty.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }
        setMeasuredDimension(width, height);
    }

    /**
     * Largest entry; the array needs at least one element because value[0] is read first.
     */
    private static int getMaxValue(int[] value) {
        int max = value[0];
        for (int s : value) {
            max = (s <= max) ? max : s;
        }
        return max;
    }

    /**
     * Index of the smallest entry; the test is strict, so on ties the lowest index wins and equal
     * lanes fill in index order.
     */
    private static int getMinIndex(int[] value) {
        int min = value[0];
        int index = 0;
        for (int i = 0; i < value.length; i++) {
            if (value[i] < min) {
                index = i;
                min = value[i];
            }
        }
        return index;
    }

}
