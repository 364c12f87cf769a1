/*
 * Routes a click on a one-picture list row: a row carrying a native ad reference reports the click
 * to that ad and logs a statistics event, while a plain article row opens the detail screen for
 * its entity.
 */
package com.library;

import android.view.View;

import com.library.entity.Article.ArticleEntity;
import com.melvabex.batterysaver.util.StatHelper;
import com.qq.e.ads.nativ.NativeADDataRef;

final class AdItemClickListener implements View.OnClickListener {
	private NativeADDataRef gdtRef;
	private ArticleEntity entity;
	private ArticleAdapter adapter;

	AdItemClickListener(ArticleAdapter adapter, NativeADDataRef gdtRef, ArticleEntity entity) {
		this.adapter = adapter;
		this.gdtRef = gdtRef;
		this.entity = entity;
	}

	@Override
	public final void onClick(View view) {
		if (this.gdtRef != null) {
			this.gdtRef.onClicked(view);
			StatHelper.onEvent(this.adapter.context, "GDT_原生_点击");
		} else {
			ArticleDetailActivity.start(this.adapter.context, this.entity);
		}
	}
}
