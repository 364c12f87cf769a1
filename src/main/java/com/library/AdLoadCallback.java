/*
 * Turns a loaded batch of native ads into article entities and hands the whole batch to the owning
 * fragment to merge into its list. Each entity's single picture is the ad's icon and its date is
 * the current date.
 */
package com.library;

import com.library.entity.Article.ArticleEntity;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

final class AdLoadCallback implements NativeAD.NativeAdListener {
	private ArticleListFragment owner;

	AdLoadCallback(ArticleListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onADLoaded(List<NativeADDataRef> ads) {
		List<ArticleEntity> list = new ArrayList();
		for (int i = 0; i < ads.size(); i++) {

			NativeADDataRef ad = ads.get(i);
			ArticleEntity article = new ArticleEntity();
			List<String> pics = new ArrayList();
			pics.add(ad.getIconUrl());
			article.setIconUrl(pics);
			// Type 1 makes ArticleAdapter use the one-picture row, which shows the promotion badge
			// once a reference is set.
			article.setType(1);
			article.setTitle(ad.getDesc());
			article.setDate(ArticleListFragment.currentDate());
			article.setGdtRef(ad);
			list.add(article);
		}
		owner.appendAds(list);
	}

	@Override
	public final void onNoAD(int errorCode) {
	}

	@Override
	public final void onADError(NativeADDataRef ad, int errorCode) {
	}

	@Override
	public final void onADStatusChanged(NativeADDataRef ad) {
	}
}
