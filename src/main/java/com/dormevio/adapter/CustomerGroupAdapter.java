/*
 * Lists customer groups as image rows with a name and an optional count, reading every entry from
 * the static ManageCustomerGroupEditActivity.customerList rather than the list passed in. The
 * constructor sets up the shared image loader and its caching options. getView then inflates or
 * reuses a row, points items at the shared list and fills the row from the entry at that position.
 * Count and rows both come from that static field, so its size must stay the same from getCount to
 * getView until the adapter is refreshed.
 */
package com.dormevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dormevio.R;
import com.dormevio.activity.ManageCustomerGroupEditActivity;
import com.dormevio.model.CustomerGroup;

import java.util.ArrayList;

public class CustomerGroupAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<CustomerGroup> items;
	CustomerGroupViewHolder holder;

	protected ImageLoader imageLoader;
	protected DisplayImageOptions displayOptions;
	private DisplayImageOptions.Builder optionsBuilder;

	public CustomerGroupAdapter(Context context, ArrayList<CustomerGroup> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);

		// Initializes the process-wide ImageLoader singleton with the default configuration for
		// this context; GoodsAdapter and LeafletAdapter do the same.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

		// Images are kept in both the memory and the disk cache, so a URL already shown can be
		// displayed again from the cache.
		optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		displayOptions = optionsBuilder.build();
	}

	@Override
	public int getCount() {
		// Returns 0 for a null or empty shared list.
		return (ManageCustomerGroupEditActivity.customerList != null && !ManageCustomerGroupEditActivity.customerList.isEmpty()) ? ManageCustomerGroupEditActivity.customerList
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
		final int currentPosition = position;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.goods_item, null);
			holder = new CustomerGroupViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_image);

			holder.title = (TextView) convertView.findViewById(R.id.first_text);
			holder.subtitleLayout = (RelativeLayout) convertView
					.findViewById(R.id.second_item);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.two_text);
			holder.thirdLayout = (RelativeLayout) convertView
					.findViewById(R.id.third_item);
			holder.thirdText = (TextView) convertView
					.findViewById(R.id.third_text);
			holder.fourthLayout = (RelativeLayout) convertView
					.findViewById(R.id.fourth_item);
			holder.fourthText = (TextView) convertView
					.findViewById(R.id.fourth_text);

			convertView.setTag(holder);
		} else {
			holder = (CustomerGroupViewHolder) convertView.getTag();
		}

		// The list is re-read on each bind, so the row reflects whatever list the activity holds
		// now, even if the activity replaced the list object.
		items = ManageCustomerGroupEditActivity.customerList;

		// 名称
		if (items.get(currentPosition).getName() != null
				&& items.get(currentPosition).getName().length() > 0) {
			holder.title.setText(items.get(currentPosition).getName());
		} else {
			holder.title.setText("");
		}

		// 数量
		if (items.get(currentPosition).getNum() != null
				&& items.get(currentPosition).getNum().length() > 0) {
			holder.subtitle.setText(items.get(currentPosition).getNum());
			holder.subtitleLayout.setVisibility(View.VISIBLE);
		} else {
			// A missing count hides its whole layout. A present count sets the layout visible
			// again, because a recycled row may have hidden it.
			holder.subtitleLayout.setVisibility(View.GONE);
		}

		// 图片
		if (items.get(currentPosition).getImageUrl() != null
				&& items.get(currentPosition).getImageUrl().length() > 0) {
			imageLoader.displayImage(items.get(currentPosition).getImageUrl(), holder.image,
					displayOptions);
		} else {
			// Without a URL the row shows the default picture, which also replaces any image left
			// from the row's previous use.
			holder.image.setImageResource(R.drawable.icon_default_tupian);
		}

		return convertView;
	}
}
