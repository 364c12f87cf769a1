/*
 * Receives callbacks from the Baidu banner that FinalResultFragment adds to its ad container, and
 * logs show and click events through StatHelper with the fragment's activity; ready, failure and
 * switch callbacks do nothing.
 */
package com.melvabex.batterysaver.ui;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.melvabex.batterysaver.util.StatHelper;

import org.json.JSONObject;

final class BaiduBannerListener implements AdViewListener {
    private FinalResultFragment owner;

	BaiduBannerListener(FinalResultFragment owner) {
        this.owner = owner;
	}

	@Override
	public final void onAdReady(AdView view) {
	}

	@Override
	public final void onAdShow(JSONObject info) {
		StatHelper.onEvent(owner.getActivity(), "BD_BANNER_曝光");
	}

	@Override
	public final void onAdClick(JSONObject info) {
		StatHelper.onEvent(owner.getActivity(), "BD_BANNER_点击");
	}

	@Override
	public final void onAdFailed(String reason) {
	}

	@Override
	public final void onAdSwitch() {
	}
}
