/*
 * Forwards a press of the result screen's ad button to the native ad the ad pager is currently
 * showing, then logs a click event. It reads the adapter, pager and button straight from the
 * owning FinalResultFragment.
 */
package com.melvabex.batterysaver.ui;

import android.view.View;

import com.calvetec.spirit.AdPagerAdapter;
import com.melvabex.batterysaver.util.StatHelper;
import com.qq.e.ads.nativ.NativeADDataRef;

final class AdButtonClickListener implements View.OnClickListener {
	private FinalResultFragment owner;

	AdButtonClickListener(FinalResultFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
        // If the adapter's list has no ad at the current pager position, or any other step throws,
        // the exception is swallowed and the click does nothing.
        try
        {
            AdPagerAdapter adAdapter = this.owner.adAdapter;
            int currentItem = this.owner.adPager.getCurrentItem();
            NativeADDataRef nativeADDataRef = adAdapter.ads.get(currentItem);
            nativeADDataRef.onClicked(this.owner.adButton);
            StatHelper.onEvent(owner.getActivity(), "GDT_原生_点击");
        } catch (Exception e) {

        }
	}
}
