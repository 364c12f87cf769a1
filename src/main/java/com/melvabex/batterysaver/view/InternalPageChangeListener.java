/*
 * Forwards the three ViewPager callbacks to the CBLoopViewPager's pageChangeListener field. The
 * field is read again on every call, so a listener set or cleared later takes effect at once.
 */
package com.melvabex.batterysaver.view;

import android.support.v4.view.ViewPager;

/**
 * Hands each page callback on to the pager's pageChangeListener when one is set.
 */
final class InternalPageChangeListener implements ViewPager.OnPageChangeListener {

    private CBLoopViewPager pager;

    InternalPageChangeListener(CBLoopViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With no listener set, the event is dropped; the null check runs per call.
        if (pager.pageChangeListener != null) {
            // Position and offsets pass through unchanged, with no remapping.
            pager.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
