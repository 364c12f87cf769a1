/*
 * Shows a horizontal list of app items and a status line during a scan. onCreateView builds the
 * list and its adapter over a fresh list; callers then push items with addItem and update the
 * status with showScanning. addItem silently drops items until the view exists, while showScanning
 * needs the view to have been created.
 */
package com.melvabex.batterysaver.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvetec.spirit.AppItem;
import com.calvetec.spirit.ItemListAdapter;
import com.calvetec.spirit.R;

import java.util.ArrayList;
import java.util.List;

public final class BottomBatteryFragment extends Fragment {
    private TextView statusText;
	private RecyclerView recyclerView;
    private ItemListAdapter adapter;
	private List<AppItem> items;

	public static BottomBatteryFragment newInstance() {
		return new BottomBatteryFragment();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View baseView = inflater.inflate(R.layout.bottombattery_fragment, container, false);
        statusText = (TextView)baseView.findViewById(R.id.tv_scan_item);
        recyclerView = (RecyclerView)baseView.findViewById(R.id.list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // A new list on every view creation, so items added to an earlier view are not carried
        // over.
        items = new ArrayList<AppItem>();
		adapter = new ItemListAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
		return baseView;
	}

	public final void addItem(AppItem item) {
        if (adapter != null) {
            adapter.addItem(item);
        }
	}

	public final void showScanning(AppItem item) {
        // The status reads a space, the scanning string resource, then the item's label.
        statusText.setText(" "+getString(R.string.scanning)+item.getLabel());
	}
}
