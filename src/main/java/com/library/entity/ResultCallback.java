package com.library.entity;

/**
 * Retry callback: AllCaseView calls onResult when its retry is tapped.
 */
public interface ResultCallback {
  void onResult();
}
