/*
 * Checks that the "Fully" and ExStaggered layout managers size a list to all its rows inside a
 * ScrollView. It also steps LoadRecyclerView with LoadMoreFooter and HeaderFooterAdapter through
 * the paging states, and checks which children ActionBar's flags add and which of them act on a
 * click. One adapter serves every list; heights decides how many rows it has and how tall each is,
 * and measure and grow change heights before each layout.
 */
package com.library.widgets;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvetec.spirit.R;
import com.library.HeaderFooterAdapter;
import com.library.utils.ExStaggeredGridLayoutManager;
import com.library.utils.FullyGridLayoutManager;
import com.library.utils.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Heights of the rows the adapter shows; each row is 40 px wide. */
    private final List<Integer> heights = new ArrayList<>();

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> rows =
            new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Fixed layout params at bind time give each row an exact size for the layout manager
            // to add up.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(40, heights.get(position)));
        }

        @Override
        public int getItemCount() {
            return heights.size();
        }
    };

    /** Gives "width x height" of a list with rows of the given heights, measured in a ScrollView 100 px high. */
    private String measure(RecyclerView.LayoutManager manager, int widthSpec, Integer... rowHeights) {
        heights.clear();
        heights.addAll(asList(rowHeights));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.setAdapter(rows);
        ScrollView scroll = new ScrollView(activity);
        // A ScrollView measures its child's height with no limit, so the list's height comes only
        // from its layout manager.
        scroll.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scroll.measure(widthSpec, MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        return list.getMeasuredWidth() + "x" + list.getMeasuredHeight();
    }

    @Test
    public void layoutManagersWrapTheirItems() {
        // AT_MOST 1000 lets the linear list shrink to its 40 px rows, 40+70+55+60 = 225 high;
        // EXACTLY 80 gives each grid two 40 px spans, and three rows of 60 make 180.
        int upTo1000 = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST);
        int exactly80 = MeasureSpec.makeMeasureSpec(80, MeasureSpec.EXACTLY);
        // Each list is higher than the ScrollView around it and still holds all its rows.
        assertEquals("40x225", measure(new FullyLinearLayoutManager(activity), upTo1000, 40, 70, 55, 60));
        // Five items in two spans make three rows.
        assertEquals("80x180", measure(new FullyGridLayoutManager(activity, 2), exactly80, 60, 60, 60, 60, 60));
        // 100 in the first span, then 50, 30 and 60 in the second.
        RecyclerView.LayoutManager staggered = new ExStaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        assertEquals("80x140", measure(staggered, exactly80, 100, 50, 30, 60));
    }

    /** Three more rows arrive and are laid out. */
    private void grow(RecyclerView.Adapter<?> adapter) {
        heights.addAll(asList(10, 10, 10));
        adapter.notifyDataSetChanged();
        // Lets the list lay out the new rows, which is when LoadRecyclerView decides whether to
        // ask for a page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void footerStopsPagingAndRestartsItFromPageOne() {
        LoadRecyclerView list = new LoadRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        List<Integer> pages = new ArrayList<>();
        list.setLoadMoreListener(pages::add);
        // Paging is off until the footer turns it on, so the first growth asks for nothing.
        list.disableLoadMore();
        // The footer is given the list so its states can switch the list's paging.
        LoadMoreFooter footer = new LoadMoreFooter(activity, list);
        View view = footer.getFooterView();
        TextView text = view.findViewById(R.id.tv_load_more);
        View progress = view.findViewById(R.id.load_progress_bar);
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(rows);
        adapter.addFooterView(view);
        list.setAdapter(adapter);
        activity.setContentView(list);
        grow(adapter);
        assertEquals(asList(), pages);

        footer.showLoadMore();
        grow(adapter);
        // Growth now asks for page 2, with the load-more text and a visible spinner.
        assertEquals(asList(2), pages);
        assertEquals(activity.getString(R.string.str_load_more), text.getText().toString());
        assertEquals(View.VISIBLE, progress.getVisibility());

        footer.showNoMore();
        grow(adapter);
        // No new page is asked for while the footer shows no-more, and the spinner is hidden.
        assertEquals(asList(2), pages);
        assertEquals(activity.getString(R.string.str_no_more), text.getText().toString());
        assertEquals(View.GONE, progress.getVisibility());

        footer.showLoadMore();
        grow(adapter);
        // Turned back on, paging starts again at page 2.
        assertEquals(asList(2, 2), pages);
    }

    @Test
    public void flagsChooseChildrenAndOnlyTheBackImageFinishes() {
        // UP_LEFT, UP_RIGHT, CENTER_IMG and DOWN_RIGHT add their four children; none acts on a click.
        ActionBar full = new ActionBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.flags, "UP_LEFT|UP_RIGHT|DOWN_RIGHT|CENTER_IMG").build());
        assertEquals(4, full.getChildCount());
        for (int i = 0; i < 4; i++) {
            full.getChildAt(i).performClick();
        }
        // The detail screen's layout holds the bar under test.
        activity.setContentView(R.layout.activity_article_detail);
        ActionBar bar = activity.findViewById(R.id.ab_article_bar);
        // DOWN_LEFT|CENTER: the title, then the back image.
        assertEquals(2, bar.getChildCount());
        TextView title = (TextView) bar.getChildAt(0);
        ImageView back = (ImageView) bar.getChildAt(1);
        assertEquals("文章详情", title.getText().toString());
        assertNotNull(back.getDrawable());
        title.performClick();
        bar.performClick();
        assertFalse(activity.isFinishing());
        back.performClick();
        // Only the back image finishes the activity; clicks on the title and on the bar itself
        // don't.
        assertTrue(activity.isFinishing());
    }
}
