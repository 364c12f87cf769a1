/*
 * Callback for dropping the inline ad entry from a list; ArticleListFragment implements it.
 */
package com.library;

public interface AdItemRemover {
  void removeAd();
}
