/*
 * Caches the child views of one leaflet row so LeafletAdapter can rebind a recycled row without
 * looking the views up again.
 */
package com.dormevio.activity;

import android.widget.ImageView;
import android.widget.TextView;

class LeafletViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView addressView;
    public TextView badgeText;
    public ImageView icon;
    public ImageView badgeIcon;
    final LeafletAdapter adapter;

    LeafletViewHolder(LeafletAdapter adapter) {
        this.adapter = adapter;
    }

}
