/*
 * Shows one category's articles in a paged RecyclerView, with pull-to-refresh and native ads mixed
 * in. setUserVisibleHint, onRefresh, onLoadMore and the retry in onResult all go through loadPage,
 * and the loader result arrives in onLoadFinished; a refresh or first page replaces the list,
 * while later pages append to it. After each page, a GDT request starts if no ads are waiting;
 * otherwise the waiting ads are merged in at every fifth slot. ArticleAdapter shares the articles
 * list, so every change is followed by notifyDataSetChanged on the wrapping HeaderFooterAdapter.
 */
package com.library;

import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvetec.spirit.R;
import com.google.gson.Gson;
import com.library.entity.Article;
import com.library.entity.Article.ArticleEntity;
import com.library.entity.Article.ArticleList;
import com.library.entity.ResultCallback;
import com.library.network.ContentLoader;
import com.library.utils.OnLoadMoreListener;
import com.library.widgets.AllCaseView;
import com.library.widgets.LoadMoreFooter;
import com.library.widgets.LoadRecyclerView;
import com.qq.e.ads.nativ.NativeAD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ArticleListFragment extends Fragment
    implements LoaderManager.LoaderCallbacks, SwipeRefreshLayout.OnRefreshListener, AdItemRemover,
    ResultCallback, OnLoadMoreListener {

  /**
   * Set on the first delivered result, even one that fails to parse, so later visibility changes
   * do not reload; only the retry, a refresh or load-more do.
   */
  private boolean loaded = false;
  /**
   * True when the next result replaces the list rather than appending to it. Refresh and retry set
   * it; visibility loads and load-more clear it.
   */
  private boolean refreshing;
  /**
   * Starts at zero, so the first pull always loads.
   */
  private long lastRefreshTime;
  SwipeRefreshLayout swipeRefresh;
  private LoadRecyclerView recyclerView;
  private AllCaseView allCaseView;
  private ArticleAdapter articleAdapter;
  private HeaderFooterAdapter recyclerAdapter;
  private LoadMoreFooter loadMoreController;

  private List<ArticleEntity> articles;
  /**
   * Holds ads that have not found a slot yet; appendAds adds to it and mergePendingArticles drains
   * it.
   */
  List<ArticleEntity> pendingArticles = new ArrayList<>();
  /**
   * Index of the last merged entry; starting at -1 puts the first one at index 4.
   */
  private int lastIndex = -1;
  /**
   * Each merged entry lands five places after the previous one, leaving four items between them.
   */
  private int insertInterval = 5;

  /**
   * 当天日期，格式 yyyy-MM-dd
   */
  static String currentDate() {
    return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
  }

  @Override public void onLoadFinished(Loader loader, Object data) {
    String result = (String) data;
    loaded = true;
    allCaseView.setVisibility(View.GONE);
    List<ArticleEntity> list = new ArrayList<>();
    try {
      Article article = new Gson().fromJson(result, Article.class);
      ArticleList articleList = article.getArticleLists().get(0);
      list = articleList.getArticleList();
    } catch (Exception e) {
      // A failed or unreadable answer shows the network-error state; its retry loads again.
      allCaseView.setState(2);
      return;
    }

    // A refresh replaces the list. Exactly 20 items on a refresh or on the first page means another
    // page may follow.
    boolean firstPage = refreshing || articles.isEmpty();
    if (firstPage) {
      articles.clear();
      swipeRefresh.setRefreshing(false);
      if (20 == list.size()) {
        loadMoreController.showLoadMore();
      }
    }

    // A short page ends paging on any load, first or later.
    if (20 > list.size()) {
      loadMoreController.showNoMore();
    }
    articles.addAll(list);

    //第一页没有待合并数据时，在第三条的位置插入一条类型为 3 的数据
    if (firstPage && pendingArticles.size() == 0 && articles.size() >= 2) {
      ArticleEntity mediaAdEntry = new ArticleEntity();
      mediaAdEntry.setType(3);
      // Index 2 is where removeAd() removes it, so a page of fewer than two items gets none.
      articles.add(2, mediaAdEntry);
    }
    recyclerAdapter.notifyDataSetChanged();

    if (pendingArticles.size() == 0) {
      String appId =
          PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("GDT_APP_ID", "");
      String posId =
          PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("GDT_NATIVE_POS_ID",
              "");
      // Each request asks for 20 ads, using ids from default preferences; AdLoadCallback is handed
      // this fragment.
      new NativeAD(getActivity(), appId, posId, new AdLoadCallback(this)).loadAD(20);
    } else {
      // Newly appended articles can give waiting ads the room they lacked before.
      mergePendingArticles();
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_article_list, container, false);
    allCaseView = (AllCaseView) view.findViewById(R.id.acv_view);
    allCaseView.setCallback(this);
    swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_popular_art);
    swipeRefresh.setColorSchemeResources(R.color.google_green);
    swipeRefresh.setOnRefreshListener(this);

    recyclerView = (LoadRecyclerView) view.findViewById(R.id.rv_popular_art);
    //设置item增加、移除动画
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    //item 变化不改变 RecyclerView 的尺寸
    recyclerView.setHasFixedSize(true);
    //设置布局管理器
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setLoadMoreListener(this);
    // The footer alone would trigger page 2 before page 1 arrives; a full first page turns it on.
    recyclerView.disableLoadMore();

    articles = new ArrayList<>();
    articleAdapter = new ArticleAdapter(getActivity(), articles, this);
    recyclerAdapter = new HeaderFooterAdapter(articleAdapter);

    loadMoreController = new LoadMoreFooter(getActivity(), recyclerView);
    recyclerAdapter.addFooterView(loadMoreController.getFooterView());
    recyclerView.setAdapter(recyclerAdapter);

    // The hint may have been set before the view existed; calling it again now, with isAdded true,
    // starts the first load for a page that is already visible.
    if (getUserVisibleHint()) {
      setUserVisibleHint(true);
    }
    return view;
  }

  /**
   * 将等待合并的数据插入到article
   */
  final void mergePendingArticles() {
    if (pendingArticles != null) {
      for (int index = 0; index < pendingArticles.size(); index++) {
        ArticleEntity pendingArticle = pendingArticles.get(index);
        // Worked example: with lastIndex -1, 12 articles and 3 waiting ads, the first ad lands at
        // 4 and the second at 9, making the size 14. The third needs index 14, but the size is
        // only 14, so lastIndex steps back to 9 and the two placed ads are dropped from the queue.
        // The one remaining ad is then discarded, because three or fewer are left.
        lastIndex += insertInterval;
        if (articles.size() > lastIndex) {
          articles.add(lastIndex, pendingArticle);
          // All of them placed: none waits for the next merge.
          if (index == pendingArticles.size() - 1) {
            pendingArticles.clear();
          }
        } else {
          lastIndex -= insertInterval;
          for (int i = 0; i < index; i++) {
            pendingArticles.remove(0);
          }
          // Only a backlog of more than three waits for the next page.
          if (pendingArticles.size() <= 3) {
            pendingArticles.clear();
          }
          break;
        }
      }
    }
    recyclerAdapter.notifyDataSetChanged();
  }

  /**
   * 加入广告数据并合并到列表
   */
  final void appendAds(List<ArticleEntity> ads) {
    pendingArticles.addAll(ads);
    mergePendingArticles();
  }

  private void loadPage(int index) {
    Bundle args = new Bundle();
    args.putInt("index", index);
    // Each category restarts its own loader id, 90 plus its page id, so a new request replaces
    // only that category's request still running.
    getActivity().getSupportLoaderManager()
        .restartLoader(90 + getArguments().getInt("extra_page_id", -1), args, this);
  }

  @Override public final void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The pager marks its current page visible before adding it; onCreateView then loads it.
    if (isVisibleToUser && !loaded && isAdded()) {
      refreshing = false;
      loadPage(1);
    }
  }

  @Override public final void onRefresh() {
    // Pulls within five minutes (300000 ms) of the last one load nothing: they restart the window
    // and post RefreshRunnable after 1.5 s.
    if (System.currentTimeMillis() - lastRefreshTime < (1000 * 60 * 5)) {
      lastRefreshTime = System.currentTimeMillis();
      new Handler().postDelayed(new RefreshRunnable(this), 1500);
      return;
    }
    lastRefreshTime = System.currentTimeMillis();
    refreshing = true;
    // Resetting lastIndex makes merges on the replaced list start again at index 4.
    lastIndex = -1;
    loadPage(1);
  }

  /**
   * Retry from AllCaseView reloads page 1 in place of the list, as a refresh does.
   */
  @Override public final void onResult() {
    refreshing = true;
    lastIndex = -1;
    allCaseView.setState(8);
    loadPage(1);
  }

  @Override public final void onLoadMore(int currentPage) {
    refreshing = false;
    loadPage(currentPage);
  }

  @Override public Loader<String> onCreateLoader(int id, Bundle args) {
    // The page index comes from loadPage's bundle and defaults to 0; the page id is -1 when the
    // category bundle lacks it.
    int index = args.getInt("index", 0);
    return new ContentLoader(getActivity(), getArguments().getInt("extra_page_id", -1), index);
  }

  @Override public void onLoaderReset(Loader loader) {

  }

  @Override public final void removeAd() {
    // Removes whatever sits at index 2. Merges insert at 4 and beyond, so they do not move the
    // entry placed there on the first page.
    articles.remove(2);
    recyclerAdapter.notifyDataSetChanged();
  }

  public static ArticleListFragment newInstance(Bundle bundle) {
    ArticleListFragment fragment = new ArticleListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }
}
