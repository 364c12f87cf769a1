package com.library.entity;

import com.qq.e.ads.nativ.NativeADDataRef;

import java.io.Serializable;
import java.util.List;

/**
 * The content server's JSON, read by Gson: the category list (page id -1) or one page of a
 * category's articles.
 */
public final class Article {

  private List<Category> category;

  private List<ArticleList> articleLists;

  public List<Category> getCategory() {
    return category;
  }

  public List<ArticleList> getArticleLists() {
    return articleLists;
  }

  /**
   * Type 0 is an article list for pageId, any other type a web page at url.
   */
  public static final class Category {
    private String title;
    private int type;
    private int pageId;
    private String url;

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public int getType() {
      return type;
    }

    public void setType(int type) {
      this.type = type;
    }

    public int getPageId() {
      return pageId;
    }

    public String getUrl() {
      return url;
    }
  }

  public static final class ArticleList {
    private List<ArticleEntity> articleList;

    public List<ArticleEntity> getArticleList() {
      return articleList;
    }
  }

  /**
   * Type 1 has one picture, type 2 three. gdtRef is set in code for ad rows and is not part of the
   * JSON.
   */
  public static final class ArticleEntity implements Serializable {
    private String title;
    private int type;
    private List<String> iconUrl;
    private String date;
    private String tags;
    private String articleUrl;
    private transient NativeADDataRef gdtRef;

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public int getType() {
      return type;
    }

    public void setType(int type) {
      this.type = type;
    }

    public List<String> getIconUrl() {
      return iconUrl;
    }

    public void setIconUrl(List<String> iconUrl) {
      this.iconUrl = iconUrl;
    }

    public String getDate() {
      return date;
    }

    public void setDate(String date) {
      this.date = date;
    }

    public String getTags() {
      return tags;
    }

    public String getArticleUrl() {
      return articleUrl;
    }

    public NativeADDataRef getGdtRef() {
      return gdtRef;
    }

    public void setGdtRef(NativeADDataRef gdtRef) {
      this.gdtRef = gdtRef;
    }
  }
}
