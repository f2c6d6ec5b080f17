/*
 * Holds a recycled row's child views, found once when the row is inflated, so the adapter can
 * rebind data without calling findViewById again.
 */
package com.dormevio.activity;

import android.widget.ImageView;
import android.widget.TextView;

class RecommendCardViewHolder {
	final RecommendCardAdapter adapter;
	
	RecommendCardViewHolder(RecommendCardAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView thumbnail;
	public ImageView badgeImage;
	public TextView titleView;
	public TextView subtitleView;
	public TextView extraTextView;
	public TextView contactTextView;
	public ImageView arrowImage;
}
