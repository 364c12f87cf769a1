/*
 * Base class for the article screens; both overrides defer unchanged to AppCompatActivity.
 */
package com.library;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public LoaderManager getSupportLoaderManager() {
    return super.getSupportLoaderManager();
  }
}
