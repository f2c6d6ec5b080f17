/*
 * Caches a group row's image and title, plus three text lines, each with its enclosing layout.
 */
package com.dormevio.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CustomerGroupViewHolder {
	public ImageView image;
	public TextView title;
	public RelativeLayout subtitleLayout;
	public TextView subtitle;
	public RelativeLayout thirdLayout;
	public TextView thirdText;
	public RelativeLayout fourthLayout;
	public TextView fourthText;
}
