/*
 * RecyclerView that adds load-more paging by wiring a LoadMoreScrollListener to its layout
 * manager. setLoadMoreListener creates and registers that listener. disableLoadMore switches it
 * off, and resetLoadMore resets its page count and switches it back on. Both need
 * setLoadMoreListener to have run with a non-null listener first.
 */
package com.library.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.library.utils.LoadMoreScrollListener;
import com.library.utils.OnLoadMoreListener;

public class LoadRecyclerView extends RecyclerView {

    /**
     * Null until the first setLoadMoreListener call with a non-null listener.
     */
    private LoadMoreScrollListener scrollListener;

    public LoadRecyclerView(Context context) {
        this(context, null);
    }

    public LoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * <p>只需要调用当前的方法既可以实现加载更多，而不需要用户再去配置LayoutManager监听
     * 等一系列的操作，但是前提必须是先要调用
     * {@link android.support.v7.widget.RecyclerView#setLayoutManager(LayoutManager layout)} 为
     * RecyclerView设置布局管理器</p>
     *
     * @param loadMoreListener 触发加载更多操作的回调
     */
    public final void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        // A null listener is ignored, leaving any earlier listener in place.
        if (loadMoreListener != null) {
            final RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager == null) {
                throw new NullPointerException("请您先调用 {@link RecyclerView#setLayoutManager(LayoutManager layout)} 方法");
            }
            // The scroll listener is built and added once, bound to the layout manager present on
            // the first call. Later calls reuse it even if the manager changed.
            if (scrollListener == null) {
                // Managers outside the LinearLayoutManager family, such as
                // StaggeredGridLayoutManager, end in the exception below.
                if (layoutManager instanceof LinearLayoutManager) {
                    scrollListener = new LoadMoreScrollListener((LinearLayoutManager) layoutManager);
                } else if (layoutManager instanceof GridLayoutManager) {
                    scrollListener = new LoadMoreScrollListener((GridLayoutManager) layoutManager);
                } else {
                    throw new RuntimeException("LoadRecyclerView目前只支持LinearLayoutManager和GridLayoutManager");
                }
                addOnScrollListener(scrollListener);
            }
            scrollListener.setLoadMoreListener(loadMoreListener);
        }
    }

    /**
     * <p>调用此方法关闭加载更多</p>
     */

    public final void disableLoadMore() {
        scrollListener.setLoadEnabled(false);
    }

    /**
     * <p>重置加载状态并重新开启加载更多</p>
     */
    public final void resetLoadMore() {
        // After reset() the page is 1 again, and the next scroll with items present clears loading
        // and may request page 2 again.
        scrollListener.reset();
        scrollListener.setLoadEnabled(true);
    }
}
