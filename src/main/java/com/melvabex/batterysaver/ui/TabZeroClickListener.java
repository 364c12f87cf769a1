/*
 * Moves TabFragment's pager to page 0 when this tab is clicked.
 */
package com.melvabex.batterysaver.ui;

import android.view.View;

final class TabZeroClickListener implements View.OnClickListener {

	private TabFragment panel;

	TabZeroClickListener(TabFragment panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		this.panel.pager.setCurrentItem(0);
	}
}
