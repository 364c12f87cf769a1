/*
 * Checks the list parts ArticleListFragment uses, on a bare RecyclerView in a Robolectric
 * activity: HeaderFooterAdapter wrapping ArticleAdapter, and LoadMoreScrollListener. JUnit creates
 * a new instance for each test, so each test gets a fresh activity, list and rows. rows is the
 * list handed to ArticleAdapter, so the tests grow it in place and then notify. pages records
 * every page number the listener asks for. article also builds the ad rows in
 * ArticleListFragmentTest.
 */
package com.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvetec.spirit.R;
import com.library.entity.Article.ArticleEntity;
import com.library.utils.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HeaderFooterAdapter and LoadMoreScrollListener around article rows, as ArticleListFragment joins them. */
@RunWith(RobolectricTestRunner.class)
public class ListPartsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecyclerView list = new RecyclerView(activity);
    private final LinearLayoutManager layout = new LinearLayoutManager(activity);
    private final List<ArticleEntity> rows = new ArrayList<>();
    private final List<Integer> pages = new ArrayList<>();

    /**
     * The type picks the holder: 1 gives OnePicViewHolder and 2 gives ThreePicViewHolder; three
     * icon URLs cover both.
     */
    static ArticleEntity article(String title, int type) {
        ArticleEntity article = new ArticleEntity();
        article.setTitle(title);
        article.setType(type);
        article.setIconUrl(Collections.nCopies(3, "http://localhost:8765/img/1.png"));
        return article;
    }

    private void show(RecyclerView.Adapter adapter) {
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the layout queued by setContentView, so the children exist when the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title(int child) {
        return ((TextView) list.getChildAt(child).findViewById(R.id.tv_art_title)).getText().toString();
    }

    @Test
    public void wrappedRowsComeFirstThenFootersWithTheirOwnTypes() {
        rows.addAll(Arrays.asList(article("one", 1), article("three", 2)));
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(new ArticleAdapter(activity, rows, null));
        View first = new View(activity);
        View second = new View(activity);
        adapter.addFooterView(first);
        adapter.addFooterView(second);
        // Two wrapped rows and two footers.
        assertEquals(4, adapter.getItemCount());
        // Wrapped rows take Integer.MIN_VALUE + 20 + their own type (1 gives +21, 2 gives +22);
        // footers take +10 and +11 in the order they were added.
        assertEquals(Integer.MIN_VALUE + 20 + 1, adapter.getItemViewType(0));
        assertEquals(Integer.MIN_VALUE + 20 + 2, adapter.getItemViewType(1));
        assertEquals(Integer.MIN_VALUE + 10, adapter.getItemViewType(2));
        assertEquals(Integer.MIN_VALUE + 11, adapter.getItemViewType(3));

        show(adapter);
        assertTrue(list.getChildViewHolder(list.getChildAt(0)) instanceof OnePicViewHolder);
        assertEquals("one", title(0));
        assertTrue(list.getChildViewHolder(list.getChildAt(1)) instanceof ThreePicViewHolder);
        assertEquals("three", title(1));
        // The footers shown are the very views passed to addFooterView.
        assertSame(first, list.getChildAt(2));
        assertSame(second, list.getChildAt(3));
    }

    /** Grows the list to count rows, shows position, and has the list report a scroll. */
    private String scrolled(LoadMoreScrollListener listener, int count, int position) {
        // Only adds rows and never removes any, so count can't lower the size.
        while (rows.size() < count) {
            rows.add(article("row", 1));
        }
        list.getAdapter().notifyDataSetChanged();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is never registered on the list, so this direct call is the only scroll it
        // sees.
        listener.onScrolled(list, 0, 0);
        return pages.toString();
    }

    @Test
    public void loadMoreAsksForTheNextPageOnceEachTimeTheListGrowsAndStartsOverAfterReset() {
        show(new ArticleAdapter(activity, rows, null));
        LoadMoreScrollListener listener = new LoadMoreScrollListener(layout);
        listener.setLoadMoreListener(pages::add);
        // Two rows with the last shown asks for page 2; the same size again asks for nothing; 40
        // rows shown from the top ask for nothing; the end of 40 asks for page 3; after reset the
        // count starts over at 2.
        assertEquals("[2]", scrolled(listener, 2, 1));
        assertEquals("[2]", scrolled(listener, 2, 1));
        assertEquals("[2]", scrolled(listener, 40, 0));
        assertEquals("[2, 3]", scrolled(listener, 40, 39));
        assertEquals("[2, 3]", scrolled(listener, 40, 39));
        listener.reset();
        assertEquals("[2, 3, 2]", scrolled(listener, 40, 39));
    }

    @Test
    public void listenerBuiltWithoutLayoutManagerUsesTheList() {
        show(new ArticleAdapter(activity, rows, null));
        // With no layout manager given, the listener takes it from the list passed to onScrolled.
        LoadMoreScrollListener listener = new LoadMoreScrollListener();
        listener.setLoadMoreListener(pages::add);
        assertEquals("[2]", scrolled(listener, 2, 1));
    }

    @Test
    public void wrappedMoveIsAnnouncedAsAMove() {
        rows.addAll(Arrays.asList(article("one", 1), article("two", 1), article("three", 1)));
        ArticleAdapter wrapped = new ArticleAdapter(activity, rows, null);
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(wrapped);
        List<String> calls = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                calls.add("changed " + start + " " + count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                calls.add("moved " + from + " " + to + " " + count);
            }
        });
        // With no headers the positions pass through unchanged, as one move and not as range
        // changes.
        wrapped.notifyItemMoved(0, 2);
        assertEquals("[moved 0 2 1]", calls.toString());
    }
}
