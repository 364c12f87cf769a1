/*
 * HeaderFooterAdapter registers it on its wrapped adapter, and it forwards each change
 * notification to the wrapper with positions shifted by the current header count, so changes land
 * on the rows below the headers.
 */
package com.library;

import android.support.v7.widget.RecyclerView;

final class ProxyDataObserver extends RecyclerView.AdapterDataObserver {
	private HeaderFooterAdapter adapter;

	ProxyDataObserver(HeaderFooterAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onChanged() {
		super.onChanged();
		// A whole-set change needs no shifting, and it also rebinds headers and footers.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onItemRangeChanged(int positionStart, int itemCount) {
		super.onItemRangeChanged(positionStart, itemCount);
		// With 2 headers, a change to wrapped items 3 to 5 becomes a change to wrapper positions 5
		// to 7.
		adapter.notifyItemRangeChanged(adapter.getHeaderCount() + positionStart, itemCount);
	}

	@Override
	public final void onItemRangeInserted(int positionStart, int itemCount) {
		super.onItemRangeInserted(positionStart, itemCount);
		adapter.notifyItemRangeInserted(adapter.getHeaderCount() + positionStart, itemCount);
	}

	@Override
	public final void onItemRangeRemoved(int positionStart, int itemCount) {
		super.onItemRangeRemoved(positionStart, itemCount);
		adapter.notifyItemRangeRemoved(adapter.getHeaderCount() + positionStart, itemCount);
	}

	@Override
	public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
		super.onItemRangeMoved(fromPosition, toPosition, itemCount);
		int headerCount = adapter.getHeaderCount();
		// A move is forwarded as a move between the shifted positions.
		adapter.notifyItemMoved(fromPosition + headerCount, toPosition + headerCount);
	}
}
