/*
 * RecyclerView adapter that shows each AppItem's icon as the background of an ImageView in the row
 * layout. It works on the list passed to its constructor without copying it. addItem appends to
 * that list and notifies only the new last row.
 */
package com.calvetec.spirit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ItemListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AppItem> items;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        AppItem appItem = items.get(position);
        viewHolder.scanImage.setBackgroundDrawable(appItem.getIcon());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycle_list_item, parent, false);
        return new com.calvetec.spirit.ItemViewHolder(view);
    }


    public ItemListAdapter(Context context, List<AppItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final void addItem(AppItem item) {
        items.add(item);
        // The new item's index is size minus one, e.g. 3 after adding to a list that held 3.
        notifyItemInserted(items.size() - 1);
    }
}
