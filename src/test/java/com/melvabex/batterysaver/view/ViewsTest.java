package com.melvabex.batterysaver.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Puts the pager with four empty pages on screen. */
    private <T extends ViewPager> T show(T pager) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                return view == page;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }
        });
        activity.setContentView(pager);
        return pager;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static ShadowCanvas draw(View view) {
        view.layout(0, 0, 200, 200);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void autoScrollAdvancesEveryThreeSecondsWrapsAndPausesWhileTouched() {
        AutoScrollViewPager pager = show(new AutoScrollViewPager(activity));
        for (int item : new int[] {1, 2, 3, 0}) {
            idle(3000);
            assertEquals(item, pager.getCurrentItem());
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(10000);
        assertEquals(0, pager.getCurrentItem());
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(2900);
        assertEquals(0, pager.getCurrentItem());
        idle(200);
        assertEquals(1, pager.getCurrentItem());

        // Off screen it stands still; back on screen it waits a full interval again.
        activity.setContentView(new View(activity));
        idle(6000);
        assertEquals(1, pager.getCurrentItem());
        activity.setContentView(pager);
        idle(3000);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void loopPagerHandsPageCallbacksToTheListenerSetOnIt() {
        CBLoopViewPager pager = show(new CBLoopViewPager(activity));
        idle(100);
        // Without a listener the internal one has nobody to call.
        pager.setCurrentItem(1, false);
        List<String> calls = new ArrayList<>();
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                calls.add("scrolled " + position);
            }

            @Override
            public void onPageSelected(int position) {
                calls.add("selected " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                calls.add("state " + state);
            }
        });
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(3);
        assertEquals(Arrays.asList("selected 2", "scrolled 2", "state 2", "selected 3"), calls);
    }

    @Test
    public void gradientBarMeasuresSquareAndDrawsProgressOverMax() {
        GradientProgressBar bar = new GradientProgressBar(activity);
        bar.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST));
        assertEquals("200x200", bar.getMeasuredWidth() + "x" + bar.getMeasuredHeight());
        bar.setProgress(1, 4);
        // Arc 0 is the full background ring, arc 1 the progress.
        assertEquals(90f, draw(bar).getDrawnArc(1).sweepAngle, 0.01f);
    }

    @Test
    public void roundBarAnimatesFromItsPercentageToTheNewOne() {
        RoundProgressBar bar = new RoundProgressBar(activity, null);
        bar.animateTo(bar.getDuration(), 73, Color.BLUE, Color.GREEN);
        assertEquals("0%", draw(bar).getDrawnTextEvent(0).text);
        idle(bar.getDuration());
        ShadowCanvas canvas = draw(bar);
        assertEquals("73%", canvas.getDrawnTextEvent(0).text);
        assertEquals(360 * 0.73f, canvas.getDrawnArc(0).sweepAngle, 0.01f);
        // The next animation starts where the last one ended.
        bar.animateTo(500, 20, Color.RED, Color.YELLOW);
        assertEquals("73%", draw(bar).getDrawnTextEvent(0).text);
        idle(500);
        assertEquals("20%", draw(bar).getDrawnTextEvent(0).text);
    }
}
