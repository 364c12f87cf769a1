/*
 * Handles the download button on a GameAdView: reports the click to the view's ad, passing the
 * whole view, and logs the same click event as the root listener.
 */
package com.melvabex.batterysaver.ui;

import android.view.View;

import com.melvabex.batterysaver.util.StatHelper;

final class GameAdDownloadClickListener implements View.OnClickListener {
    private GameAdView gameView;

	GameAdDownloadClickListener(GameAdView gameView) {
        this.gameView = gameView;
    }

	@Override
	public final void onClick(View v) {
        this.gameView.gameAd.reportClick(this.gameView);
        StatHelper.onEvent(this.gameView.getContext(), "GDT_原生_点击");
	}
}
