/*
 * Lists leaflets as rows with a picture, name, validity, status badge, slogan and expiry. Each
 * entry is taken from the static ManageLeafletActivity.leaflets field rather than the list passed
 * in. The constructor prepares the shared ImageLoader and its caching options. getCount and
 * getView both read the static field at call time, so its size must stay the same between those
 * calls until the adapter is refreshed. Status codes are turned into fixed labels and background
 * drawables.
 */
package com.dormevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dormevio.R;
import com.dormevio.activity.ManageLeafletActivity;
import com.dormevio.model.Leaflet;

import java.util.ArrayList;

public class LeafletAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Leaflet> items;
	LeafletViewHolder holder;

	protected ImageLoader imageLoader;
	protected DisplayImageOptions displayOptions;
	private DisplayImageOptions.Builder optionsBuilder;

	public LeafletAdapter(Context context, ArrayList<Leaflet> leaflets) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);

		// Initializes the shared ImageLoader singleton with a default configuration for this
		// context.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

		optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		displayOptions = optionsBuilder.build();
	}

	@Override
	public int getCount() {
		// Returns 0 for a null or empty shared list.
		return (ManageLeafletActivity.leaflets != null && !ManageLeafletActivity.leaflets.isEmpty()) ? ManageLeafletActivity.leaflets
				.size() : 0;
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.leaflet_item, null);
			holder = new LeafletViewHolder();

			holder.image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.name = (TextView) convertView.findViewById(R.id.first_text);
			holder.validity = (TextView) convertView.findViewById(R.id.second_text);
			holder.status = (TextView) convertView.findViewById(2131361986);
			holder.summary = (TextView) convertView.findViewById(R.id.desc_text);
			holder.expiry = (TextView) convertView.findViewById(R.id.time_text);

			convertView.setTag(holder);
		} else {
			holder = (LeafletViewHolder) convertView.getTag();
		}

		// Points items at the activity's current list on each bind, so a replaced list is picked
		// up.
		items = ManageLeafletActivity.leaflets;
		// image
		if (items.get(position).getImageUrl() != null && items.get(position).getImageUrl().length() > 0) {
			imageLoader.displayImage(items.get(position).getImageUrl(), holder.image, displayOptions);
		} else {
			// The default picture overwrites any image the recycled row still shows.
			holder.image.setImageResource(R.drawable.icon_default_tupian);
		}
		// name
		if (items.get(position).getName() != null && items.get(position).getName().length() > 0) {
			holder.name.setText(items.get(position).getName());
		} else {
			holder.name.setText("");
		}
		// 有效期
		if (items.get(position).getValidity() != null && items.get(position).getValidity().length() > 0 && !items.get(position).getValidity().equals("0")) {
			holder.validity.setText(items.get(position).getValidity());
			holder.validity.setVisibility(View.VISIBLE);
		} else {
			holder.validity.setVisibility(View.GONE);
		}
		// 状态
		if (items.get(position).getStatus() != null && items.get(position).getStatus().length() > 0) {
			// Code "1" gets a light green badge, while "2" and "3" get light grey, each with its
			// own label. Any other non-empty code matches no branch and changes neither the text
			// nor the background.
			if (items.get(position).getStatus().equals("1")) {
				holder.status.setText("使用中");
				holder.status.setBackgroundResource(R.drawable.lightgreen);
			} else if (items.get(position).getStatus().equals("3")) {
				holder.status.setText("已到期");
				holder.status.setBackgroundResource(R.drawable.lightgrey);
			} else if (items.get(position).getStatus().equals("2")) {
				holder.status.setText("已停用");
				holder.status.setBackgroundResource(R.drawable.lightgrey);
			}
		} else {
			// A missing status gives a blank grey badge.
			holder.status.setText("");
			holder.status.setBackgroundResource(R.drawable.lightgrey);
		}
		// 宣传语
		if (items.get(position).getSummary() != null && items.get(position).getSummary().length() > 0) {
			holder.summary.setText(items.get(position).getSummary());
		} else {
			holder.summary.setText("");
		}
		// 到期时间
		if (items.get(position).getExpiry() != null && items.get(position).getExpiry().length() > 0) {
			// The expiry value is shown after the prefix "到期". A missing expiry blanks the line.
			holder.expiry.setText("到期" + items.get(position).getExpiry());
		} else {
			holder.expiry.setText("");
		}

		return convertView;
	}
}
