/*
 * Holds the title, icon and summary views of one SecondaryListAdapter row, together with the
 * adapter that created it.
 */
package com.dormevio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SecondaryViewHolder {
	public TextView title;
	public ImageView icon;
	public TextView summary;
	final SecondaryListAdapter adapter;
	
	SecondaryViewHolder(SecondaryListAdapter adapter){
		this.adapter = adapter;
	}
}
