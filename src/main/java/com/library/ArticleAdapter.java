/*
 * Feeds a RecyclerView with article entities whose type picks one of three rows: one picture,
 * three pictures, or a media ad view built in code. One-picture rows that carry a native ad
 * reference report an exposure and show a promotion badge instead of tags. Clicks go to listener
 * objects that read the context field.
 */
package com.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvetec.spirit.R;
import com.library.entity.Article.ArticleEntity;
import com.library.widgets.MediaAdView;
import com.melvabex.batterysaver.util.StatHelper;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Package-visible so the click listeners can reach it.
	 */
	Context context;
	private LayoutInflater inflater;
	private List<ArticleEntity> articles;
	private AdItemRemover listener;

	public ArticleAdapter(Context context, List<ArticleEntity> articles, AdItemRemover listener) {
		this.context = context;
		this.articles = articles;
		this.listener = listener;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The entity's type becomes the view type; only 1, 2 and 3 match a branch in
	 * onCreateViewHolder, and any other value leaves it returning null.
	 */
	public final int getItemViewType(int position) {
		return this.articles.get(position).getType();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		View view;
		if (viewType == 1) {
			view = this.inflater.inflate(R.layout.item_article_1_pic, parent, false);
			holder = new OnePicViewHolder(view);
		} else if (viewType == 2) {
			view = this.inflater.inflate(R.layout.item_article_3_pic, parent, false);
			holder = new ThreePicViewHolder(view);
		} else if (viewType == 3) {
			// Type 3 inflates no layout; the view is built in code and given the remover listener.
			MediaAdView mediaView = new MediaAdView(this.context, this.listener);
			holder = new MediaAdViewHolder(mediaView);
		}
		return holder;

	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final ArticleEntity article = this.articles.get(position);
		// A MediaAdViewHolder matches neither branch, so media ad rows get no binding here.
		if (holder instanceof OnePicViewHolder) {
			((OnePicViewHolder) holder).titleView.setText(article.getTitle());
			// Only the first icon url is used, so the list needs at least one entry.
			this.loadImage(this.context, article.getIconUrl().get(0), ((OnePicViewHolder) holder).imageView);
			((OnePicViewHolder) holder).dateView.setText(article.getDate());
			String tags = article.getTags();
			NativeADDataRef gdtAd = article.getGdtRef();
			if (gdtAd == null) {
				((OnePicViewHolder) holder).tagsView.setText(tags);
				((OnePicViewHolder) holder).promoteView.setVisibility(View.GONE);
			} else {
				// Runs on every bind, so a row rebound after scrolling reports exposure and logs
				// the event again.
				gdtAd.onExposured(holder.itemView);
				StatHelper.onEvent(this.context, "GDT_原生_曝光");
				((OnePicViewHolder) holder).tagsView.setVisibility(View.GONE);
				((OnePicViewHolder) holder).promoteView.setVisibility(View.VISIBLE);
			}
			holder.itemView.setOnClickListener(new AdItemClickListener(this, gdtAd, article));
		} else if (holder instanceof ThreePicViewHolder) {
			holder.itemView.setOnClickListener(new ArticleClickListener(this, article));
			((ThreePicViewHolder) holder).titleView.setText(article.getTitle());
			// Three-picture rows index urls 0 to 2, so the list needs at least three entries.
			this.loadImage(this.context, article.getIconUrl().get(0), ((ThreePicViewHolder) holder).firstImage);
			this.loadImage(this.context, article.getIconUrl().get(1), ((ThreePicViewHolder) holder).secondImage);
			this.loadImage(this.context, article.getIconUrl().get(2), ((ThreePicViewHolder) holder).thirdImage);
			((ThreePicViewHolder) holder).tagsView.setText(article.getTags());
			((ThreePicViewHolder) holder).dateView.setText(article.getDate());
		}
	}

	public final int getItemCount() {
		// A null list counts as empty.
		return this.articles == null ? 0 : this.articles.size();
	}

	private static void loadImage(Context context, String url, ImageView imageView) {
		Picasso.with(context).load(url).placeholder(R.mipmap.ic_placeholder).into(imageView);
	}
}
