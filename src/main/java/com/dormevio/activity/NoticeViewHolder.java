/*
 * Caches a notice row's child views, which are looked up once when the adapter creates a
 * SlideView, so reused rows skip findViewById.
 */
package com.dormevio.activity;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

class NoticeViewHolder {
	public TextView titleView;
	public TextView contentView;
	public TextView dividerView;
	public Button deleteButton;
	public ViewGroup contentLayout;
	final NoticeAdapter adapter;

	NoticeViewHolder(NoticeAdapter adapter) {
		this.adapter = adapter;
	}
}
