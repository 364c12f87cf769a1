/*
 * Caches the title, three image, tags and date views of the three-picture article row, so
 * ArticleAdapter can fill them without repeated lookups.
 */
package com.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.spirit.R;

public final class ThreePicViewHolder extends RecyclerView.ViewHolder {
	public TextView titleView;
	public ImageView firstImage;
	public ImageView secondImage;
	public ImageView thirdImage;
	public TextView tagsView;
	public TextView dateView;

	public ThreePicViewHolder(View view) {
		super(view);
		// Each lookup expects the item_article_3_pic layout; an id missing there leaves its field
		// null.
		this.titleView = (TextView) view.findViewById(R.id.tv_art_title);
		this.firstImage = (ImageView) view.findViewById(R.id.iv_art_img_1);
		this.secondImage = (ImageView) view.findViewById(R.id.iv_art_img_2);
		this.thirdImage = (ImageView) view.findViewById(R.id.iv_art_img_3);
		this.tagsView = (TextView) view.findViewById(R.id.tv_art_tags);
		this.dateView = (TextView) view.findViewById(R.id.tv_art_date);
	}
}
