/*
 * Caches one ad cell's views in the cell's tag, so recycled cells skip findViewById.
 */
package com.library;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class AdViewHolder {

  public ImageView icon;

  public TextView title;

  public Button installButton;
}
