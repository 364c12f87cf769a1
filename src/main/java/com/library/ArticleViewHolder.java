/*
 * Plain RecyclerView holder around an item view; it caches no child views.
 */
package com.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ArticleViewHolder extends RecyclerView.ViewHolder {
  public ArticleViewHolder(View itemView) {
    super(itemView);
  }
}
