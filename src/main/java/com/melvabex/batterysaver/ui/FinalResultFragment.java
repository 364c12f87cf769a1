/*
 * Displays battery details (charge ring, standby estimate, voltage, temperature, technology) above
 * a column of ads. onCreateView builds the views, fills the ad container with up to five game ads
 * and a Baidu banner, starts a GDT native ad load whose results fill the ad pager, and registers
 * BatteryLevelReceiver. That receiver stores each broadcast's values in the package-private fields
 * and calls updateBattery, and other listeners in the package read the ad pager, adapter and
 * button directly. onDestroyView unregisters the receiver.
 */
package com.melvabex.batterysaver.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.calvetec.spirit.AdPagerAdapter;
import com.calvetec.spirit.NativeAdItem;
import com.calvetec.spirit.NativeAdManager;
import com.calvetec.spirit.R;
import com.qq.e.ads.nativ.NativeAD;
import com.melvabex.batterysaver.BDApplication;
import com.melvabex.batterysaver.view.AutoScrollViewPager;
import com.melvabex.batterysaver.view.RoundProgressBar;

import java.util.List;

public final class FinalResultFragment extends Fragment {

	private RoundProgressBar percentageBar;
	private TextView availTimeText;
	private TextView voltageText;
	private TextView temperatureText;
	private TextView minText;
	private TextView capacityText;
	/**
	 * Battery technology text; empty or null is shown as "Unknown".
	 */
	String technology;

    View rootView;
    private LinearLayout adContainer;
	AutoScrollViewPager adPager;
	AdPagerAdapter adAdapter;
	Button adButton;

	public static FinalResultFragment newInstance(String tech) {
		return new FinalResultFragment(tech);
	}

	public FinalResultFragment() {
	}

	/**
	 * Used by newInstance; all four battery values start at zero, which onCreateView reads as no
	 * data yet.
	 */
	@SuppressLint("ValidFragment")
	private FinalResultFragment(String tech) {
        level = 0;
		scale = 0;
		voltage = 0;
		temperature = 0;

		technology = tech;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root.
        rootView = inflater.inflate(R.layout.final_result_fragment, null);
        availTimeText = (TextView) rootView.findViewById(R.id.tv_avail_time_);
        percentageBar = (RoundProgressBar)rootView.findViewById(R.id.rp_avail_percentage);
        voltageText = (TextView)rootView.findViewById(R.id.tv_voltage);
        temperatureText = (TextView)rootView.findViewById(R.id.tv_temperature);
        capacityText = (TextView)rootView.findViewById(R.id.tv_capacity);
        minText = (TextView)rootView.findViewById(R.id.tv_min);

        adContainer = (LinearLayout)rootView.findViewById(R.id.ll_ad);
        adButton = (Button)rootView.findViewById(R.id.ad1_btn);
        adPager = (AutoScrollViewPager)rootView.findViewById(R.id.ad1_vp);
        adAdapter =  new AdPagerAdapter(getActivity());
        adPager.setAdapter(adAdapter);
        adButton.setOnClickListener(new AdButtonClickListener(this));

        // At most five game ads are added, e.g. eight available give five views and three give
        // three.
        List<NativeAdItem> gameAds = NativeAdManager.getInstance().getAds();
        if (gameAds != null) {
            int max = 5;
            int count;
            if (gameAds.size() > max) {
                count = max;
            } else {
                count = gameAds.size();
            }
            for (int i = 0; i < count; i++) {
                GameAdView gameView = new GameAdView(getActivity(), gameAds.get(i));
                adContainer.addView(gameView);
            }
        }

        // The Baidu banner goes after the game ads, full width and as tall as its content.
        AdView adView = new AdView(getActivity(), BDApplication.bdBannerId);
        adView.setListener(new BaiduBannerListener(this));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        adContainer.addView(adView, params);

            // Five ads are requested; GdtNativeAdListener appends them to the pager adapter or
            // hides the ad block if none come.
            NativeAD nativeAD = new NativeAD(getActivity(), BDApplication.gdtAppId, BDApplication.gdtNativePosId, new GdtNativeAdListener(this));
            nativeAD.loadAD(5);



		// All-zero values mean nothing has been stored yet; skipping then also keeps updateBattery
		// from dividing by a zero scale.
		boolean nothingReceived = (level == 0) && (scale == 0) && (voltage == 0) && (temperature == 0);
		if (!nothingReceived) {
			updateBattery(level, scale, voltage, temperature, technology);
		}

		// BATTERY_CHANGED is sticky, so registering delivers the current state at once and the
		// display fills without waiting for a change.
		getActivity().registerReceiver(batteryReceiver, new IntentFilter(
				"android.intent.action.BATTERY_CHANGED"));

		return rootView;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration made in onCreateView.
		getActivity().unregisterReceiver(batteryReceiver);
	}

	/**
	 * Created with the fragment and reused for every view the fragment creates.
	 */
	private BroadcastReceiver batteryReceiver = new BatteryLevelReceiver(this);
	int level;

  int scale;

  int voltage;

  int temperature;
    /**
     * Needs the views from onCreateView and a non-zero scale.
     */
    public final void updateBattery(int level, int scale, int voltage, int temperature, String tech) {
        String technology = TextUtils.isEmpty(tech) ? "Unknown" : tech;
        capacityText.setText(technology);

        // For level 45 and scale 100 the percentage is 45; 45*1440/100 is 648 by integer division,
        // times 0.85 is 550.8, cast to 550 minutes, so 9 h and 10 m.
        int percentage = level * 100 / scale;
        float voltageNums = ((float) voltage) / 1000;
        // Millivolts become volts cut to three characters, e.g. 4123 gives "4.123" and then
        // "4.1v".
        String voltageUnit = String.valueOf(voltageNums).substring(0, 3) + "v";
        // Tenths of a degree, e.g. 305 gives "30.5°C".
        float temperNums = ((float) temperature) / 10;
        String temperatureUnit = String.valueOf(temperNums) + "°C";

        // estimated standby minutes, a full charge counting as 85% of a day
        int standBy = (int) (percentage * 1440 / 100 * 0.85);
        int h = standBy / 60;
        int m = standBy % 60;

        // A zero hour or minute count shows as empty text rather than 0.
        availTimeText.setText(h > 0 ? String.valueOf(h) : "");
        minText.setText(m > 0 ? String.valueOf(m) : "");
        temperatureText.setText(temperatureUnit);
        voltageText.setText(voltageUnit);

        // Inner fill uses alpha 44 of 255; three bands pick the colour: below 20, 20 to 49, and 50
        // or more, the last with a slightly see-through outer ring at alpha 235.
        int inCircleAlpha = 88 / 2;
        int inCircleColor;
        int outCircleColor;
        if (percentage < 20) {
            inCircleColor = Color.argb(inCircleAlpha, 248, 107, 180);
            outCircleColor = Color.argb(0xff, 248, 107, 180);
        } else if (percentage < 50) {
            inCircleColor = Color.argb(inCircleAlpha, 253, 228, 15);
            outCircleColor = Color.argb(0xff, 253, 228, 15);
        } else {
            inCircleColor = Color.argb(inCircleAlpha, 61, 248, 105);
            outCircleColor = Color.argb(235, 61, 248, 105);
        }

        percentageBar.setOuterColor(outCircleColor);
        percentageBar.setInnerColor(inCircleColor);
        // The ring animates to the percentage over the bar's own duration, using the colours just
        // set.
        int time = percentageBar.getDuration();
        percentageBar.animateTo(time, percentage, inCircleColor, outCircleColor);
    }
}
