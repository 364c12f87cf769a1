/*
 * Looks up the five child views of an article row once, when the holder is built, so binding code
 * can set them through the public fields without searching the layout again.
 */
package com.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.spirit.R;

/**
 * Holder for item_article_1_pic. The layout must contain all five ids, including tv_promote, which
 * marks ad rows.
 */
public final class OnePicViewHolder extends RecyclerView.ViewHolder {
	public TextView titleView;
	public ImageView imageView;
	public TextView tagsView;
	public TextView dateView;
	public TextView promoteView;

	public OnePicViewHolder(View view) {
		super(view);
		// If an id is missing, findViewById gives null and the field stays null rather than
		// failing here; an id on a view of another type makes the cast throw.
		this.titleView = (TextView) view.findViewById(R.id.tv_art_title);
		this.imageView = (ImageView) view.findViewById(R.id.iv_art_img);
		this.tagsView = (TextView) view.findViewById(R.id.tv_art_tags);
		this.dateView = (TextView) view.findViewById(R.id.tv_art_date);
		this.promoteView = (TextView) view.findViewById(R.id.tv_promote);
	}
}
