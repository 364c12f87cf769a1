/*
 * Plain mutable holder for one app entry's label, icon drawable and selected flag, with a getter
 * and setter for each; ItemListAdapter shows only the icon of each item.
 */
package com.calvetec.spirit;

import android.graphics.drawable.Drawable;

public final class AppItem {
	private String label;
	private Drawable icon;
	private boolean selected;

	public final String getLabel() {
		return this.label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final boolean isSelected() {
		return this.selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final Drawable getIcon() {
		return this.icon;
	}

	public final void setIcon(Drawable drawable) {
		this.icon = drawable;
	}
}
