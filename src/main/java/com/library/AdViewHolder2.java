package com.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plain holder around a MediaAdView. It keeps no child views.
 */
public final class AdViewHolder2 extends RecyclerView.ViewHolder {
	public AdViewHolder2(View view) {
		super(view);
	}
}
