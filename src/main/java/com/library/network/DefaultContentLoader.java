package com.library.network;

import android.content.Context;

/**
 * ContentLoader with the default arguments: page id -1, index 0.
 */
public class DefaultContentLoader extends ContentLoader {

  public DefaultContentLoader(Context context) {
    super(context, -1, 0);
  }
}
