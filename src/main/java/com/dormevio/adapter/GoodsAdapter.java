/*
 * Shows each ordered product from the list given to the constructor as a row. The row holds a
 * name, a description, the current price, a struck-through original price, the bought quantity and
 * a picture loaded through the shared ImageLoader. The constructor prepares the loader and its
 * caching options. getView inflates or reuses a row through its holder, then fills each field from
 * the entry at that position and hides optional fields that are null or empty.
 */
package com.dormevio.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.dormevio.model.Order;

import java.util.ArrayList;

public class GoodsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Order> items;
	GoodsViewHolder holder;

	protected ImageLoader imageLoader;
	protected DisplayImageOptions displayOptions;
	private DisplayImageOptions.Builder optionsBuilder;

	public GoodsAdapter(Context context, ArrayList<Order> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;

		// Initializes the shared ImageLoader singleton with a default configuration built from
		// this context.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

		// Memory and disk caching let an image already fetched for one row be shown again from the
		// cache.
		optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		displayOptions = optionsBuilder.build();
	}

	@Override
	public int getCount() {
		// The list passed in must be non-null, since its size is read directly.
		return items.size();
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
			convertView = inflater.inflate(R.layout.order_goods_name, null);
			holder = new GoodsViewHolder();

			holder.name = (TextView) convertView.findViewById(2131362003);
			holder.subtitle = (TextView) convertView.findViewById(R.id.weightTest);
			holder.price = (TextView) convertView.findViewById(2131362002);
			holder.originalPrice = (TextView) convertView.findViewById(R.id.weightTest2);
			holder.quantity = (TextView) convertView.findViewById(2131361998);
			holder.image = (ImageView) convertView.findViewById(R.id.item_image);

			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}

		// setFlags replaces the paint's flags with only the strike-through flag. It runs on every
		// bind, so new and recycled rows both draw the original price crossed out.
		holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		//商品名称
		if (items.get(position).getName() != null && items.get(position).getName().length() > 0) {
			holder.name.setText(items.get(position).getName());
			holder.name.setVisibility(View.VISIBLE);
		} else {
			// Here the name is only blanked; its visibility is left as it was.
			holder.name.setText("");
		}
		//商品描述
		if (items.get(position).getSubtitle() != null && items.get(position).getSubtitle().length() > 0) {
			holder.subtitle.setText(items.get(position).getSubtitle());
			holder.subtitle.setVisibility(View.VISIBLE);
		} else {
			holder.subtitle.setVisibility(View.GONE);
		}
		//商品价钱
		if (items.get(position).getPrice() != null && items.get(position).getPrice().length() > 0) {
			holder.price.setText(items.get(position).getPrice());
			holder.price.setVisibility(View.VISIBLE);
		} else {
			holder.price.setVisibility(View.GONE);
		}
		//商品原价
		if (items.get(position).getOriginalPrice() != null && items.get(position).getOriginalPrice().length() > 0) {
			holder.originalPrice.setText(items.get(position).getOriginalPrice());
			holder.originalPrice.setVisibility(View.VISIBLE);
		} else {
			holder.originalPrice.setVisibility(View.GONE);
		}
		//商品数量
		if (items.get(position).getQuantity() != null && items.get(position).getQuantity().length() > 0) {
			// A quantity of "3" shows as "购买商品数量:3". A missing quantity shows the same label
			// followed by 0, so this line is always visible.
			holder.quantity.setText("购买商品数量:" + items.get(position).getQuantity());
			holder.quantity.setVisibility(View.VISIBLE);
		} else {
			holder.quantity.setText("购买商品数量:" + "0");
			holder.quantity.setVisibility(View.VISIBLE);
		}
		if (items.get(position).getImage() != null && items.get(position).getImage().length() > 0) {
			imageLoader.displayImage(items.get(position).getImage(), holder.image, displayOptions);
		} else {
			// Without an image URL, the default picture replaces whatever the recycled row showed.
			holder.image.setImageResource(R.drawable.icon_default_tupian);
		}

		return convertView;
	}
}
