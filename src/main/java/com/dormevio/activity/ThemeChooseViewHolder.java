/*
 * Caches a row's label, icon and count views so that ThemeChooseAdapter skips findViewById on
 * reused rows.
 */
package com.dormevio.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ThemeChooseViewHolder {

	final ThemeChooseAdapter adapter;

	ThemeChooseViewHolder(final ThemeChooseAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView labelView;
	public ImageView iconView;
	public TextView countView;
}
