/*
 * Handles taps anywhere on a GameAdView's root layout, reporting the click to its ad with the
 * whole view and logging a click event, just as the download button does.
 */
package com.melvabex.batterysaver.ui;

import android.view.View;

import com.melvabex.batterysaver.util.StatHelper;

final class GameAdRootClickListener implements View.OnClickListener {
    private GameAdView gameView;

	GameAdRootClickListener(GameAdView gameView) {
        this.gameView = gameView;
    }

	@Override
	public final void onClick(View v) {
        this.gameView.gameAd.reportClick(this.gameView);
		StatHelper.onEvent(this.gameView.getContext(), "GDT_原生_点击");
	}
}
