/*
 * Moves TabFragment's pager to page 1 when this tab is clicked.
 */
package com.melvabex.batterysaver.ui;

import android.view.View;

final class TabOneClickListener implements View.OnClickListener {

	private TabFragment panel;

	TabOneClickListener(TabFragment panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		this.panel.pager.setCurrentItem(1);
	}
}
