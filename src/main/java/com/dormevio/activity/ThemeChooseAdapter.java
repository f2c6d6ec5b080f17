/*
 * Supplies the rows of the theme list in ManageLeafletThemeChooseLeafletActivity. Each row shows a
 * VoteSheet's theme text and shows the icon only when the sheet is enabled. Row views are inflated
 * once and then reused through a ThemeChooseViewHolder stored as the view's tag.
 */
package com.dormevio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.R;
import com.dormevio.model.VoteSheet;

import java.util.ArrayList;

public class ThemeChooseAdapter extends BaseAdapter {

	final ManageLeafletThemeChooseLeafletActivity activity;

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<VoteSheet> themes;
	ThemeChooseViewHolder holder;

	public ThemeChooseAdapter(
			final ManageLeafletThemeChooseLeafletActivity activity,
			final Context context, final ArrayList items) {
		super();
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		themes = items;
	}

	@Override
	public int getCount() {
		// The row count comes from the static leaflets list, not from themes, so themes must hold
		// at least that many entries for getView to stay in range. A null or empty leaflets list
		// gives 0 rows.
		int count = 0;
		if (ManageLeafletThemeChooseLeafletActivity.leaflets != null
				&& ManageLeafletThemeChooseLeafletActivity.leaflets.size() > 0) {
			count = ManageLeafletThemeChooseLeafletActivity.leaflets.size();
		}
		return count;
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.manage_leaflet_item, null);
			holder = new ThemeChooseViewHolder(this);
			holder.labelView = (TextView) convertView
					.findViewById(R.id.label_view);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.icon_view);
			holder.countView = (TextView) convertView
					.findViewById(R.id.leaflet_margin_view);
			convertView.setTag(holder);
		} else {
			holder = (ThemeChooseViewHolder) convertView.getTag();
		}
		// A null or empty theme is written as "", so a reused row never keeps the previous row's
		// label.
		if (themes.get(position).getTheme() != null
				&& themes.get(position).getTheme().length() > 0) {
			holder.labelView.setText(themes.get(position).getTheme());
		} else {
			holder.labelView.setText("");
		}
		if (themes.get(position).isEnabled()) {
			holder.iconView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the icon's space in the layout, unlike GONE, so labels stay aligned
			// whether or not the sheet is enabled.
			holder.iconView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
