/*
 * A plain holder around a MediaAdView for type 3 rows.
 */
package com.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class MediaAdViewHolder extends RecyclerView.ViewHolder {
	public MediaAdViewHolder(View view) {
		super(view);
	}
}
