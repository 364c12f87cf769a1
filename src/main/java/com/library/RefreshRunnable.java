/*
 * Stops the owning fragment's swipe-refresh spinner when run, reading its swipeRefresh field
 * directly.
 */
package com.library;

final class RefreshRunnable implements Runnable {
	private ArticleListFragment owner;

	RefreshRunnable(ArticleListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.swipeRefresh.setRefreshing(false);
	}
}
