/*
 * Called with the number of the page to load next.
 */
package com.library.utils;

public interface OnLoadMoreListener {
    void onLoadMore(int current);
}
