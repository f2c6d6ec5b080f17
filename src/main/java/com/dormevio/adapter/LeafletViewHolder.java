/*
 * Caches the picture and five text views of one leaflet row.
 */
package com.dormevio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LeafletViewHolder {
	public ImageView image;
	public TextView name;
	public TextView validity;
	public TextView status;
	public TextView summary;
	public TextView expiry;
}
