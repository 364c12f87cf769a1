/*
 * Fills the ad grid by taking ads off the front of ArticleAdFragment's two lists as cells bind:
 * even positions take a GDT ad and odd positions a Baidu ad. Each bind shows the icon and a short
 * title, reports the impression to the SDK and to StatHelper, wires the install button to a click
 * listener, and then removes the ad from its list. BdAdListener builds this adapter once both
 * lists hold 12 or more ads.
 */
package com.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.calvetec.spirit.R;
import com.melvabex.batterysaver.util.StatHelper;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.squareup.picasso.Picasso;

final class ArticleAdAdapter extends BaseAdapter {

  private LayoutInflater inflater;

  final ArticleAdFragment fragment;

  /**
   * Taken when the grid gets the adapter: bindings take ads off the lists, and the count the grid
   * knows must not change without a notification.
   */
  private final int count;

  public ArticleAdAdapter(ArticleAdFragment fragment, Context context) {
    this.fragment = fragment;
    inflater = LayoutInflater.from(context);
    int gdtSize = fragment.gdtList.size();
    int bdSize = fragment.bdList.size();
    // The count is capped at 12. With both lists at 12 or more, as BdAdListener requires, the
    // count is 12: six GDT cells at positions 0, 2 … 10 and six Baidu cells at 1, 3 … 11.
    count = (gdtSize + bdSize) <= 12 ? (gdtSize + bdSize) : 12;
  }

  @Override public int getCount() {
    return count;
  }

  @Override public Object getItem(int position) {
    return 1;
  }

  @Override public long getItemId(int position) {
    return 0;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    AdViewHolder holder;
    if (convertView == null) {
      holder = new AdViewHolder();
      convertView = inflater.inflate(R.layout.item_ad, parent, false);
      holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
      holder.title = (TextView) convertView.findViewById(R.id.tv_title);
      holder.installButton = (Button) convertView.findViewById(R.id.bt_install);
      convertView.setTag(holder);
    } else {
      holder = (AdViewHolder) convertView.getTag();
    }
    // Binding consumes the head of a list, so each rebind of a cell, as when scrolling back, shows
    // the next ad. When a list is empty, the cell keeps whatever the recycled view last showed.
    if (position % 2 == 0) {
      if (fragment.gdtList != null && !fragment.gdtList.isEmpty()) { //广点通广告
        NativeADDataRef ad = (NativeADDataRef) fragment.gdtList.get(0);
        String title = ad.getTitle();
        String img = ad.getIconUrl();
        Picasso.with(fragment.getActivity()).load(img).into(holder.icon);
        // Titles longer than four characters are cut to four, so "abcdef" shows as "abcd".
        title = title.length() > 4 ? title.substring(0, 4) : title;
        holder.title.setText(title);
        ad.onExposured(convertView);
        StatHelper.onEvent(fragment.getActivity(), "GDT_原生_曝光");
        holder.installButton.setOnClickListener(new GdtAdClickListener(this, ad));
        // The click listener already holds this ad, so removing it here leaves the button working
        // while the next bind gets a new ad.
        fragment.gdtList.remove(0);
      }
    } else if (position % 2 == 1) {
      if (fragment.bdList != null && !fragment.bdList.isEmpty()) { //百度广告
        NativeResponse ad = (NativeResponse) fragment.bdList.get(0);
        String title = ad.getTitle();
        String img = ad.getIconUrl();
        Picasso.with(fragment.getActivity()).load(img).into(holder.icon);
        title = title.length() > 4 ? title.substring(0, 4) : title;
        holder.title.setText(title);
        ad.recordImpression(convertView);
        StatHelper.onEvent(fragment.getActivity(), "BD_原生_曝光");
        holder.installButton.setOnClickListener(new BdAdClickListener(this, ad));
        fragment.bdList.remove(0);
      }
    }
    return convertView;
  }
}
