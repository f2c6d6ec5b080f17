/*
 * Caches the text views and image of one ordered-product row.
 */
package com.dormevio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
	public TextView name;
	public TextView subtitle;
	public TextView price;
	public TextView originalPrice;
	public TextView quantity;
	public ImageView image;
}
