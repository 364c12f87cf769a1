/*
 * Builds the request URL once from the server address resource. On each start it fetches that URL
 * off the main thread with HttpURLConnection and reads the whole body into memory. A non-200
 * status and an exception both give null, so a null result cannot tell failure kinds apart.
 */
package com.library.network;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.calvetec.spirit.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the content server's JSON for a page id and page index (page id -1: the category list)
 * and delivers the body, or null when the request fails.
 */
public class ContentLoader extends AsyncTaskLoader<String> {

  private final String url;

  public ContentLoader(Context context, int pageId, int index) {
    super(context);
    url = context.getString(R.string.content_server_url) + "/content?pageId=" + pageId
        + "&index=" + index;
  }

  @Override protected void onStartLoading() {
    // Every start forces a new request; no earlier result is cached and delivered again.
    forceLoad();
  }

  @Override public String loadInBackground() {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int n;
      while ((n = in.read(buffer)) != -1) {
        out.write(buffer, 0, n);
      }
      in.close();
      // Decoded as UTF-8 whatever charset the response declares.
      return out.toString("UTF-8");
    } catch (Exception e) {
      return null;
    } finally {
      // Runs on success, on the early non-200 return and on an exception, so the connection is
      // released on every path.
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
