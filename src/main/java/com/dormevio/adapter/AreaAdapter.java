/*
 * Binds a list view to the region list held in the static
 * PublishLeafletEditChoiceShengShiQuActivity.regions field, not to the list given to the
 * constructor, one text row per entry. The row count and each row's name are both read from that
 * shared field at call time. A change to the field shows only after the adapter is told to
 * refresh, and the list must not shrink between getCount and getView.
 */
package com.dormevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.R;
import com.dormevio.activity.PublishLeafletEditChoiceShengShiQuActivity;
import com.dormevio.model.SelectableItem;

import java.util.ArrayList;

public class AreaAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holder of the row being bound. It is reassigned in every getView call, so it only has
	 * meaning inside one call.
	 */
	AreaViewHolder holder;

	public AreaAdapter(Context context, ArrayList<SelectableItem> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Returns 0 when the shared list is null or empty, and its size otherwise.
		return (PublishLeafletEditChoiceShengShiQuActivity.regions != null
				&& !PublishLeafletEditChoiceShengShiQuActivity.regions.isEmpty()
				&& PublishLeafletEditChoiceShengShiQuActivity.regions.size() > 0) ? PublishLeafletEditChoiceShengShiQuActivity.regions.size() : 0;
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
		// A recycled row already carries its holder as a tag, so inflation and the findViewById
		// lookup run once per new row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.one_text, null);
			holder = new AreaViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.text2);
			convertView.setTag(holder);
		} else {
			holder = (AreaViewHolder) convertView.getTag();
		}
		//显示省市区名称
		if (PublishLeafletEditChoiceShengShiQuActivity.regions.get(position).getName() != null && PublishLeafletEditChoiceShengShiQuActivity.regions.get(position).getName().length() > 0) {
			holder.text.setText(PublishLeafletEditChoiceShengShiQuActivity.regions.get(position).getName());
			holder.text.setVisibility(View.VISIBLE);
		} else {
			// An empty or missing name hides the view but leaves the old text in it. The branch
			// above therefore sets the view visible again whenever a name is present.
			holder.text.setVisibility(View.GONE);
		}
		return convertView;
	}
}
