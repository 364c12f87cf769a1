/*
 * Wraps another adapter, placing header views before its items and footer views after them, and
 * translates positions and view types in both directions. Types sit in bands near
 * Integer.MIN_VALUE: headers from MIN_VALUE, footers from MIN_VALUE + 10, and wrapped types
 * shifted by a per-class offset. A ProxyDataObserver forwards the wrapped adapter's changes.
 */
package com.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private RecyclerView.AdapterDataObserver dataObserver = new ProxyDataObserver(this);
	private List<View> headerViews = new ArrayList();
	private List<View> footerViews = new ArrayList();
	private Map<Class, Integer> itemTypeOffsets = new HashMap();
	private RecyclerView.Adapter wrappedAdapter;

	public HeaderFooterAdapter(RecyclerView.Adapter wrappedAdapter) {
		if (this.wrappedAdapter != null) {
			this.wrappedAdapter.unregisterAdapterDataObserver(this.dataObserver);
		}
		this.wrappedAdapter = wrappedAdapter;
		Class adapterClass = this.wrappedAdapter.getClass();

		if (!this.itemTypeOffsets.containsKey(adapterClass)) {
			// The map starts empty here, so the offset is MIN_VALUE + 20, and a wrapped type 1
			// becomes MIN_VALUE + 21.
			this.itemTypeOffsets.put(adapterClass, Integer.MIN_VALUE + 20 + 100 * this.itemTypeOffsets.size());
		}
		this.wrappedAdapter.registerAdapterDataObserver(this.dataObserver);
	}

	public final int getItemViewType(int position) {
		int offsetType;
		int headerCount = getHeaderCount();
		if (position < headerCount) {
			offsetType = Integer.MIN_VALUE + position;
		} else {
			int bodyCount = this.wrappedAdapter.getItemCount();
			if (position < headerCount + bodyCount) {
				offsetType = getWrappedTypeOffset() + this.wrappedAdapter.getItemViewType(position - headerCount);
			} else {
				// With 2 headers and 5 items, position 7 is the first footer and gets type
				// MIN_VALUE + 10.
				offsetType = Integer.MIN_VALUE + 10 + position - headerCount - bodyCount;
			}
		}
		return offsetType;

	}

	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		// Bands are tested from the lowest up; each is 10 wide, so more than 10 headers or 10
		// footers would overlap the next band.
		if (viewType < getHeaderCount() + Integer.MIN_VALUE) {
			holder = new ArticleViewHolder(this.headerViews.get(viewType - Integer.MIN_VALUE));
		} else if (viewType < getFooterCount() + Integer.MIN_VALUE + 10) {
			holder = new ArticleViewHolder(this.footerViews.get(viewType - (Integer.MIN_VALUE + 10)));
		} else {
			// Removing the offset restores the wrapped adapter's own type, e.g. MIN_VALUE + 21
			// back to 1.
			holder = this.wrappedAdapter.onCreateViewHolder(parent, viewType - getWrappedTypeOffset());
		}
		return holder;
	}

	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int headerCount = this.getHeaderCount();
		// Header and footer views arrive already built, so only wrapped positions are bound,
		// shifted back by the header count.
		if (position >= headerCount && position < headerCount + this.wrappedAdapter.getItemCount()) {
			this.wrappedAdapter.onBindViewHolder(holder, position - headerCount);
		}
	}

	public final void addFooterView(View view) {
		this.footerViews.add(view);
	}

	public final int getItemCount() {
		return this.getHeaderCount() + this.getFooterCount() + this.wrappedAdapter.getItemCount();
	}

	public final int getHeaderCount() {
		return this.headerViews.size();
	}

	private int getFooterCount() {
		return this.footerViews.size();
	}

	private int getWrappedTypeOffset() {
		return this.itemTypeOffsets.get(this.wrappedAdapter.getClass());
	}

}
