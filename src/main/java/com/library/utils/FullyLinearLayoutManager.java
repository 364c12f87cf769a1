/*
 * Measures a linear list so it wraps every item instead of scrolling. onMeasure pulls each item's
 * view from the recycler and measures it with its margins. It sums the sizes along the orientation
 * and takes the cross-axis size from item 0 only. The sum is kept unless the matching spec is
 * EXACTLY, in which case the parent's size wins.
 */
package com.library.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();

    /**
     * Width, then height, of the item measured last, margins included.
     */
    private int[] itemSize = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /** Off, so that RecyclerView keeps the size onMeasure below sets instead of that of the children it laid out. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    /**
     * Binds and measures every item in the adapter on each pass, so the cost grows with the item
     * count.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = MeasureSpec.getMode(widthSpec);
        final int heightMode = MeasureSpec.getMode(heightSpec);
        final int widthSize = MeasureSpec.getSize(widthSpec);
        final int heightSize = MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            int iWidthSpec = MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED);
            int iHeightSpec = MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED);
            // itemSize is a shared buffer. If measuring throws, the previous size stays and is added
            // again for this item.
            try {
                View view = recycler.getViewForPosition(i);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // The parent spec is UNSPECIFIED, so wrap_content items report their natural
                    // size, while fixed sizes in the layout params are used as given.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(iWidthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(iHeightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    itemSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    itemSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The view goes back to the recycler so that later layout can reuse it.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example, vertical with items 50, 80 and 50 px tall: the height is 180 and the width
            // is the first item's width.
            if (getOrientation() == HORIZONTAL) {
                width += itemSize[0];
                if (i == 0) {
                    height = itemSize[1];
                }
            } else {
                height += itemSize[1];
                if (i == 0) {
                    width = itemSize[0];
                }
            }
        }
        // EXACTLY replaces the computed width; AT_MOST and UNSPECIFIED keep it, as their cases are
        // empty.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }
}
