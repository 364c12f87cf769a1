/*
 * Footer view for a LoadRecyclerView that switches between a spinner with a loading text and a
 * no-more text, turning the list's load-more off or back on to match. Both show methods need
 * setLoadMoreListener to have been called on the list first, because they use the scroll listener
 * that call creates.
 */
package com.library.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvetec.spirit.R;

/**
 * <pre>
 *     desc   : 加载更多FooterView
 * </pre>
 */

public final class LoadMoreFooter {
    private LoadRecyclerView recyclerView;
    private View footerView;
    private ProgressBar progressBar;
    private TextView loadMoreText;

    public LoadMoreFooter(Context context, LoadRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Inflated against the list for its layout params but not attached; the caller places
        // getFooterView() itself.
        footerView = LayoutInflater.from(context).inflate(R.layout.custom_load_more, recyclerView, false);
        progressBar = footerView.findViewById(R.id.load_progress_bar);
        loadMoreText = footerView.findViewById(R.id.tv_load_more);
    }

    public final void showNoMore() {
        recyclerView.disableLoadMore();
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        loadMoreText.setText(R.string.str_no_more);
    }

    public final void showLoadMore() {
        recyclerView.resetLoadMore();
        if (View.GONE == progressBar.getVisibility()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        loadMoreText.setText(R.string.str_load_more);
    }

    public final View getFooterView() {
        return footerView;
    }

}
