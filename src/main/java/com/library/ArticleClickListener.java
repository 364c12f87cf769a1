/*
 * Opens the article detail screen for one entity, using the adapter's context; ArticleAdapter sets
 * it on three-picture rows.
 */
package com.library;

import android.view.View;

import com.library.entity.Article.ArticleEntity;

final class ArticleClickListener implements View.OnClickListener {
	private ArticleEntity entity;
	private ArticleAdapter adapter;

	ArticleClickListener(ArticleAdapter adapter, ArticleEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	public final void onClick(View view) {
		ArticleDetailActivity.start(this.adapter.context, this.entity);
	}
}
