/*
 * Shows the sort name of each category in the list given to the constructor as a single text row,
 * using the same one_text layout as AreaAdapter. A null or empty list yields no rows. A category
 * with no name still takes a row, but its text view is hidden.
 */
package com.dormevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.R;
import com.dormevio.model.Category;

import java.util.ArrayList;

public class SingleTextAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Category> items;
	SingleTextViewHolder holder;

	public SingleTextAdapter(Context context, ArrayList<Category> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// Null counts as empty, so getView is not reached with a null list.
		return (items != null && !items.isEmpty()) ? items.size() : 0;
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
		// Inflation and the id lookup happen only for a new row; a reused row gets its holder back
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.one_text, null);
			holder = new SingleTextViewHolder();

			holder.text = (TextView) convertView.findViewById(R.id.text2);

			convertView.setTag(holder);
		} else {
			holder = (SingleTextViewHolder) convertView.getTag();
		}

		//分类名称
		if (items.get(position).getSortName() != null && items.get(position).getSortName().length() > 0) {
			// A missing name hides the text view rather than blanking it. This branch makes
			// the view visible again.
			holder.text.setText(items.get(position).getSortName());
			holder.text.setVisibility(View.VISIBLE);
		} else {
			holder.text.setVisibility(View.GONE);
		}
		return convertView;
	}
}
