/*
 * Row view holder that looks up the row's ImageView once, so binding a recycled row skips
 * findViewById.
 */
package com.calvetec.spirit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView scanImage;

    public ItemViewHolder(View itemView) {
        super(itemView);
        scanImage = (ImageView) itemView.findViewById(R.id.iv_scan);
    }
}
