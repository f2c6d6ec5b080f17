/*
 * Caches one card row's child views, found once when the row is inflated and reused by
 * ExchangeCardAdapter whenever that row view is recycled.
 */
package com.dormevio.activity;

import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder {

    public ImageView avatarView;
    public TextView nameView;
    public TextView titleView;
    public TextView actionView;
    public TextView dateView;

    final ExchangeCardAdapter adapter;

    CardViewHolder(ExchangeCardAdapter adapter) {
        this.adapter = adapter;
    }
}
