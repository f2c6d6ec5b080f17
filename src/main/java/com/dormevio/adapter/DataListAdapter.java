/*
 * List adapter for SelectableItem rows. Each row shows the item's name and a marker icon that is
 * visible only when the item is selected. Row views are recycled, and a DataViewHolder is kept as
 * each view's tag so its child views are looked up once.
 */
package com.dormevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.R;
import com.dormevio.model.SelectableItem;

import java.util.ArrayList;

public class DataListAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<SelectableItem> items;
	/**
	 * Overwritten on every getView call, so it only ever points at the holder of the row most
	 * recently bound.
	 */
	DataViewHolder holder;
	
	public DataListAdapter(Context context, ArrayList<SelectableItem> items) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items = new ArrayList<SelectableItem>();
		// Keeps the caller's list itself, so changes the caller makes appear after
		// notifyDataSetChanged.
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		if (items != null && !items.isEmpty()) {
			return items.size();
		}else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows are inflated and given a holder once. Recycled rows take their holder from the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_da_xiao_xie_item, null);
			holder = new DataViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.adapter_da_xiao_xie_item_text);
			holder.icon = (ImageView) convertView.findViewById(R.id.adapter_da_xiao_xie_item_image);
			holder.summary = (TextView) convertView.findViewById(R.id.adapter_da_xiao_xie_item_textview);
			convertView.setTag(holder);
		}else {
			holder = (DataViewHolder)convertView.getTag();
		}
		// A null or empty name clears the title, so a recycled row never shows the previous item's
		// text.
		if (items.get(position).getName()!=null&&items.get(position).getName().length()>0) {
			holder.title.setText(items.get(position).getName());
		}else {
			holder.title.setText("");
		}
		if (items.get(position).isSelected()) {
			holder.icon.setVisibility(View.VISIBLE);
		}else {
			// INVISIBLE keeps the icon's space, so titles stay aligned whether or not the row is
			// selected.
			holder.icon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
