/*
 * Shows the scan header with a spinning icon. onCreateView inflates the layout and starts an
 * endless rotation on the icon, while the other lifecycle overrides only call the superclass.
 */
package com.melvabex.batterysaver.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.calvetec.spirit.R;

@SuppressLint("ValidFragment")
public final class TopBatteryFragment extends Fragment {

    private ImageView scanIcon;

	public static TopBatteryFragment newInstance() {
		return new TopBatteryFragment();
	}

	public TopBatteryFragment() {
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View baseView = inflater.inflate(R.layout.topbattery_fragment, container, false);
        scanIcon = (ImageView)baseView.findViewById(R.id.iv_scan);

        // RELATIVE_TO_SELF with 0.5 puts the pivot at the icon's own centre, so it spins in place.
        RotateAnimation animation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(1500L);
        // INFINITE repeats forever, one full turn every 1.5 s.
        animation.setRepeatCount(Animation.INFINITE);
        // Linear timing keeps the speed constant, so each turn runs into the next without slowing
        // at the ends.
        animation.setInterpolator(new LinearInterpolator());

        // Started on each view creation, so a recreated view spins again from 0 degrees.
        scanIcon.startAnimation(animation);

		return baseView;
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
}
