/*
 * A ViewPager that advances itself every interval milliseconds through an AutoScrollHandler and
 * sets its height to that of its tallest child. The pager and handler share message 0.
 * scheduleNext clears any pending message before posting a new one, so at most one advance is
 * queued. Touch and window events remove that message or restart its timer.
 */
package com.melvabex.batterysaver.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AutoScrollViewPager extends ViewPager {

    /**
     * Delay in milliseconds between automatic page advances.
     */
    private int interval = 3000;
    private AutoScrollHandler handler;
    private boolean autoScrollEnabled = true;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    public AutoScrollViewPager(Context context) {
        super(context);
        initHandler();
    }

    private void initHandler() {
        handler = new AutoScrollHandler(this);
        // Scheduling here starts the timer at construction; onAttachedToWindow restarts the full
        // interval once the view is attached.
        scheduleNext();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with an unspecified height so it reports its natural height.
            // The largest of these becomes the exact height of the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height)
                height = h;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN && autoScrollEnabled) {
            // Putting a finger down removes the pending advance; lifting it, or a parent taking the
            // gesture, restarts the full interval.
            handler.removeMessages(0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleNext();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Off screen the pager stops advancing, so the pending message no longer holds it.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    final void scheduleNext() {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, interval);
    }


}
