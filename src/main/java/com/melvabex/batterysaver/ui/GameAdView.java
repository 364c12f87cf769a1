/*
 * One native game ad row, built by FinalResultFragment for its ad container. The constructor
 * inflates the layout into this view, fills icon, title and description from the ad, reports an
 * exposure and logs it. It then wires both the root and the download button to click listeners
 * that read the package-private gameAd field.
 */
package com.melvabex.batterysaver.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvetec.spirit.NativeAdItem;
import com.calvetec.spirit.R;
import com.melvabex.batterysaver.util.StatHelper;
import com.squareup.picasso.Picasso;
import com.melvabex.batterysaver.BDApplication;

public final class GameAdView extends LinearLayout {

	private RelativeLayout root;
	private ImageView icon;
	private TextView title;
	private TextView desc;
	private Button downloadButton;

	NativeAdItem gameAd;

	public GameAdView(Context context, NativeAdItem gameAd) {
		super(context);

        this.gameAd = gameAd;
		// Inflated through the application instance rather than the passed context, with this view
		// as the parent.
		LayoutInflater.from(BDApplication.instance).inflate(R.layout.gdtgame_layout, this);
        root = (RelativeLayout)findViewById(R.id.rl_root);
        icon = (ImageView)findViewById(R.id.icon);
        title = (TextView)findViewById(R.id.gdttitle);
        desc = (TextView)findViewById(R.id.desc);
        downloadButton = (Button)findViewById(R.id.bt_download);

		// A null ad leaves the layout unfilled and without click listeners.
		if (this.gameAd != null) {
            Picasso.with(getContext()).load(this.gameAd.getAdData().getIconUrl()).into(icon);
            title.setText(this.gameAd.getTitle());
            desc.setText(this.gameAd.getDesc());
            // Exposure is reported as soon as the view is built, before the fragment adds it to
            // the container.
            this.gameAd.reportExposure(this);
			StatHelper.onEvent(getContext(), "GDT_原生_曝光");
            this.root.setOnClickListener(new GameAdRootClickListener(this));
            this.downloadButton.setOnClickListener(new GameAdDownloadClickListener(this));
		}
	}
}
