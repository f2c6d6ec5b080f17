/*
 * Caches the four child views of one yellow-page row so YellowPageAdapter can rebind recycled rows
 * without looking them up again.
 */
package com.dormevio.activity;

import android.widget.ImageView;
import android.widget.TextView;

class YellowPageViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView addressView;
    public ImageView icon;
    final YellowPageAdapter adapter;

    YellowPageViewHolder(YellowPageAdapter adapter) {
        this.adapter = adapter;
    }

}
