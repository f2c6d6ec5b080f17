/*
 * Caches a contact row's time and name text, plus three text lines and their layouts.
 */
package com.dormevio.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class DetailViewHolder {
	public TextView title;
	public TextView label;
	public RelativeLayout labelLayout;
	public TextView value;
	public RelativeLayout valueLayout;
	public TextView extra;
	public RelativeLayout extraLayout;
	public TextView note;
}
