package com.melvabex.batterysaver.ui;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

final class BaiduBannerListener implements AdViewListener {
    private FinalResultFragment owner;

	BaiduBannerListener(FinalResultFragment owner) {
        this.owner = owner;
	}

	@Override
	public final void onAdReady(AdView view) {
	}

	/**
	 * Only exposure and click are logged; the other callbacks do nothing.
	 */
	@Override
	public final void onAdShow(JSONObject info) {
		com.google.gson.b.a(owner.getActivity(), "BD_BANNER_曝光");
	}

	@Override
	public final void onAdClick(JSONObject pInfo) {
		com.google.gson.b.a(owner.getActivity(), "BD_BANNER_点击");
	}

	@Override
	public final void onAdFailed(String e) {
	}

	@Override
	public final void onAdSwitch() {
	}
}
