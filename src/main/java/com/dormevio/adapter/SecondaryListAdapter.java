/*
 * List adapter for Category rows, using the same row layout and ids as DataListAdapter. Each row
 * shows the category name and a marker icon that appears only for selected categories. Recycled
 * rows reuse the SecondaryViewHolder stored in their tag.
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
import com.dormevio.model.Category;

import java.util.ArrayList;

public class SecondaryListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Category> items;
	/**
	 * Reassigned on every getView call, so it only refers to the holder of the last row bound.
	 */
	SecondaryViewHolder holder;
	
	public SecondaryListAdapter(Context context, ArrayList<Category> items) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		// Keeps the caller's list itself, so edits made to it show after notifyDataSetChanged.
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
		// Child views are looked up only when a row is first inflated. Recycled rows read them
		// back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_da_xiao_xie_item, null);
			holder = new SecondaryViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.adapter_da_xiao_xie_item_text);
			holder.icon = (ImageView) convertView.findViewById(R.id.adapter_da_xiao_xie_item_image);
			holder.summary = (TextView) convertView.findViewById(R.id.adapter_da_xiao_xie_item_textview);
			convertView.setTag(holder);
		}else {
			holder = (SecondaryViewHolder)convertView.getTag();
		}
		// A missing or empty name sets "" so a reused row does not keep the previous category's
		// name.
		if (items.get(position).getName()!=null&&items.get(position).getName().length()>0) {
			holder.title.setText(items.get(position).getName());
		}else {
			holder.title.setText("");
		}
		if (items.get(position).isSelected()) {
			holder.icon.setVisibility(View.VISIBLE);
		}else {
			// INVISIBLE rather than GONE keeps row layouts the same size and alignment.
			holder.icon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
