/*
 * Receives the GDT native ad load started in FinalResultFragment.onCreateView. Loaded ads are
 * appended to the pager adapter's list, which AdButtonClickListener indexes by pager position. A
 * no-ad result hides the ad1 block in the fragment's root view, and status and error callbacks do
 * nothing.
 */
package com.melvabex.batterysaver.ui;

import android.view.View;

import com.calvetec.spirit.AdPagerAdapter;
import com.calvetec.spirit.R;
import com.qq.e.ads.nativ.NativeAD.NativeAdListener;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

final class GdtNativeAdListener implements NativeAdListener {
	private FinalResultFragment owner;

	GdtNativeAdListener(FinalResultFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onADLoaded(List<NativeADDataRef> adsLoaded) {
        AdPagerAdapter adAdapter = this.owner.adAdapter;
        // Appends rather than replaces, so ads already in the pager stay.
        adAdapter.ads.addAll(adsLoaded);
        adAdapter.notifyDataSetChanged();
        this.owner.adAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onNoAD(int errorCode) {
        this.owner.rootView.findViewById(R.id.ad1).setVisibility(View.GONE);
	}

	@Override
	public final void onADStatusChanged(NativeADDataRef ad) {
	}

	@Override
	public final void onADError(NativeADDataRef ad, int errorCode) {
	}
}
