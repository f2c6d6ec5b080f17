/*
 * Holds the title, icon and summary views of one DataListAdapter row, together with the adapter
 * that created it.
 */
package com.dormevio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DataViewHolder {
	public TextView title;
	public ImageView icon;
	public TextView summary;
	final DataListAdapter adapter;
	
	DataViewHolder(DataListAdapter adapter){
		this.adapter = adapter;
	}
}
