/*
 * A ViewPager whose touch handling can be switched off through loopEnabled. The page-change
 * listener on the superclass is always the internal InternalPageChangeListener, and listeners set
 * by callers are kept in pageChangeListener instead.
 */
package com.melvabex.batterysaver.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CBLoopViewPager extends ViewPager {

    private boolean loopEnabled = true;


    /**
     * Initialized as a field so it already exists when the constructors call installPageListener.
     */
    private ViewPager.OnPageChangeListener internalPageListener = new InternalPageChangeListener(this);

    ViewPager.OnPageChangeListener pageChangeListener;

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        installPageListener();
    }

    public CBLoopViewPager(Context context) {
        super(context);
        installPageListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With loopEnabled false every touch is refused and the pager cannot be dragged.
        return !loopEnabled ? false : super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !loopEnabled ? false : super.onInterceptTouchEvent(event);
    }

    @Override
    public PagerAdapter getAdapter() {
        return null;
    }

    @Override
    public int getCurrentItem() {
        return 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // getCurrentItem here always returns 0, so setCurrentItem(0) does nothing and any other
        // item is scrolled to smoothly.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    private void installPageListener() {
        super.setOnPageChangeListener(internalPageListener);
    }



}
