/*
 * Two-tab home pager. The view holds left and right tab labels over a ViewPager fed by
 * HomePagerAdapter. Clicks on either label and page changes go to listeners that hold this
 * fragment. selectTab recolours the labels to mark index 0 or 1 as current.
 */
package com.melvabex.batterysaver.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvetec.spirit.R;

public final class TabFragment extends Fragment {

    TextView leftTab;
    TextView rightTab;
    ViewPager pager;

    public static TabFragment newInstance() {
        return new TabFragment();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the root of tab_fragment are not
        // resolved against container.
        View view = inflater.inflate(R.layout.tab_fragment, null);
        this.leftTab = (TextView) view.findViewById(R.id.tv_left);
        this.rightTab = (TextView) view.findViewById(R.id.tv_right);
        this.pager = (ViewPager) view.findViewById(R.id.viewpager);
        // The adapter gets the manager this fragment belongs to, not the child fragment manager.
        HomePagerAdapter adapter = new HomePagerAdapter(getFragmentManager());
        this.pager.setAdapter(adapter);
        this.pager.addOnPageChangeListener(new TabPageListener(this));
        this.leftTab.setOnClickListener(new TabZeroClickListener(this));
        this.rightTab.setOnClickListener(new TabOneClickListener(this));

        return view;
    }

    /**
     * 0 highlights the left tab and 1 the right. Any other index leaves both unchanged.
     */
    static void selectTab(TabFragment fragment, int index) {
        switch (index) {
            // The selected tab gets the highlight colour and the selected background, and the
            // other gets white text and the normal background. The tab fields are set only in
            // onCreateView, so this must run after it.
            case 0:
                fragment.leftTab.setTextColor(Color.parseColor("#1178da"));
                fragment.leftTab.setBackgroundResource(R.drawable.bg_left_tab_selected);
                fragment.rightTab.setTextColor(Color.WHITE);
                fragment.rightTab.setBackgroundResource(R.drawable.bg_right_tab_normal);
                break;
            case 1:
                fragment.leftTab.setTextColor(Color.WHITE);
                fragment.leftTab.setBackgroundResource(R.drawable.bg_left_tab_normal);
                fragment.rightTab.setTextColor(Color.parseColor("#1178da"));
                fragment.rightTab.setBackgroundResource(R.drawable.bg_right_tab_selected);
                break;
            default:
                break;
        }
    }
}
