/*
 * Builds a screen of three ring gauges that split an app count into three consumption groups, each
 * drawn by a GradientProgressBar, and wires its button to SmartSaveClickListener. newInstance sets
 * totalCount to 0 before onCreateView derives the three package-visible counts. The click listener
 * and its animation listeners later read these counts and overwrite them while counting each group
 * down to 0. The clickListener field is only stored here; SmartSaveEndListener reads it after the
 * countdown.
 */
package com.melvabex.batterysaver.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calvetec.spirit.R;
import com.melvabex.batterysaver.view.GradientProgressBar;

public final class BatteryInfoFragment extends Fragment {

    private Button smartSaveButton;

    private View rootView;

    private TextView appCountView;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params on the root of
        // battery_verytired_info_fragment are not resolved against a container, which is why
        // InflateParams is suppressed.
        rootView = inflater.inflate(R.layout.battery_verytired_info_fragment, null);
        appCountView = (TextView) rootView.findViewById(R.id.tv_app_count);

        hungryPowerBar = (GradientProgressBar) rootView.findViewById(R.id.gd_hungry_power);
        midPowerBar = (GradientProgressBar) rootView.findViewById(R.id.gd_mid_power);
        lowPowerBar = (GradientProgressBar) rootView.findViewById(R.id.gd_low_power);

        // The labels do not follow the field names: hungryPowerBar carries the 低消耗 label and
        // lowPowerBar carries the 高消耗 one.
        hungryPowerBar.setLabel("低消耗");
        midPowerBar.setLabel("中消耗");
        lowPowerBar.setLabel("高消耗");


        hungryPowerBar.setGradientColors(new int[]{
                Color.parseColor("#9dc331"),
                Color.parseColor("#f6c812"),
                Color.parseColor("#fdab2a"),
        });

        midPowerBar.setGradientColors(new int[]{
                Color.parseColor("#9370f6"),
                Color.parseColor("#7a99f1"),
                Color.parseColor("#1a7ce9")
        });
        lowPowerBar.setGradientColors(new int[]{
                Color.parseColor("#ef1ac9"),
                Color.parseColor("#ea0636"),
                Color.parseColor("#ed0f2e")
        });

        // Each random draw lies in [0, totalCount / 2) and is clamped to at least 1. With
        // totalCount 0, as newInstance leaves it, both draws truncate to 0 and become 1.
        // midPowerCount is then 0 - 1 - 1 = -2 and also becomes 1, so the total shown is 3.
        lowPowerCount = (int) (Math.random() * (totalCount / 2));
        if (lowPowerCount <= 0) {
            lowPowerCount = 1;
        }
        hungryPowerCount = (int) (Math.random() * (totalCount / 2));

        if (hungryPowerCount <= 0) {
            hungryPowerCount = 1;
        }
        midPowerCount = totalCount - lowPowerCount - hungryPowerCount;
        if (midPowerCount <= 0) {
            midPowerCount = 1;
        }
        // Recomputed from the clamped parts so the three bars' progress values add up to the max
        // passed to each setProgress call.
        totalCount = lowPowerCount + hungryPowerCount + midPowerCount;
        appCountView.setText(totalCount + "");

        hungryPowerBar.setProgress(hungryPowerCount, totalCount);
        midPowerBar.setProgress(midPowerCount, totalCount);
        lowPowerBar.setProgress(lowPowerCount, totalCount);
        smartSaveButton = (Button) rootView.findViewById(R.id.btn_smartsave);
        // The listener keeps this fragment so it can read and rewrite the three counts when
        // clicked.
        smartSaveButton.setOnClickListener(new SmartSaveClickListener(this));
        return rootView;
    }

    public final void resetTotal() {
        totalCount = 0;
    }

    public static BatteryInfoFragment newInstance() {
        BatteryInfoFragment fragment = new BatteryInfoFragment();
        fragment.resetTotal();
        return fragment;
    }


    View.OnClickListener clickListener;

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private GradientProgressBar hungryPowerBar;

    private GradientProgressBar midPowerBar;

    private GradientProgressBar lowPowerBar;

    private int totalCount;

    int lowPowerCount;

    int midPowerCount;

    int hungryPowerCount;

}
