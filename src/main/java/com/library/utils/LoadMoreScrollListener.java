/*
 * Watches a list's scrolling and asks for the next page once the last item is fully in view. A
 * loading flag blocks further requests until the item count grows past the count recorded before
 * the request. reset() returns the page counter and the counts to their start so that paging can
 * begin again.
 */
package com.library.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private static final String TAG = LoadMoreScrollListener.class.getSimpleName();

    private boolean loadEnabled = true;
    private LinearLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;

    /**
     * Item count seen when the last load finished; loading clears only once the count goes above
     * it.
     */
    private int previousTotal = 0;
    private boolean loading = true;
    /**
     * Page already shown; the first request asks for page 2.
     */
    private int currentPage = 1;

    private int totalCount;
    private int visibleCount;
    private int lastVisiblePosition;

    public LoadMoreScrollListener() {

    }

    public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public final void setLoadEnabled(boolean loadEnabled) {
        this.loadEnabled = loadEnabled;
    }

    public final void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (layoutManager == null) {
            // Built without one: the list's own layout manager is used.
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        visibleCount = recyclerView.getChildCount();
        totalCount = layoutManager.getItemCount();
        lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        if (loading) {
            if (totalCount > previousTotal) {
                loading = false;
                previousTotal = totalCount;
            }
        }
        // Example: 20 items arrive, so loading clears and previousTotal becomes 20; when position
        // 19 is fully visible, page 2 is requested, and no further request follows until the count
        // exceeds 20.
        if (!loading && visibleCount > 0 && lastVisiblePosition >= totalCount - 1) {
            if (loadMoreListener != null && loadEnabled) {
                currentPage = currentPage + 1;
                loadMoreListener.onLoadMore(currentPage);
                loading = true;
            }
        }
    }

    public final void reset() {
        currentPage = 1;
        previousTotal = 0;
        loading = true;
        visibleCount = totalCount = lastVisiblePosition = 0;
    }

}
