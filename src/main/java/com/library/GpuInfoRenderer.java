/*
 * A renderer whose only work is to read the GPU's GL_RENDERER string when the surface is created
 * and store it under "gpuVendor" in default shared preferences; it draws nothing.
 */
package com.library;

import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class GpuInfoRenderer implements GLSurfaceView.Renderer {

  private ArticleFragment fragment;

  GpuInfoRenderer(ArticleFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    String renderer = gl.glGetString(GL10.GL_RENDERER);
    // commit writes synchronously, and here it runs on the GL thread instead of the UI thread.
    PreferenceManager.getDefaultSharedPreferences(fragment.getActivity())
        .edit()
        .putString("gpuVendor", renderer)
        .commit();
  }

  @Override public void onSurfaceChanged(GL10 gl, int width, int height) {

  }

  @Override public void onDrawFrame(GL10 gl) {

  }
}
