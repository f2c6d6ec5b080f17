/*
 * Shows each contact from the list given to the constructor as a row with a time, a name and up to
 * three contact lines for phone, mail and WeChat id. Time and name are always shown, and are blank
 * when missing. Each of the three contact lines is hidden as a whole when its value is null or
 * empty.
 */
package com.dormevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.R;
import com.dormevio.model.Contact;

import java.util.ArrayList;

public class DetailAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Contact> items;
	DetailViewHolder holder;

	public DetailAdapter(Context context, ArrayList<Contact> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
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
			convertView = inflater.inflate(R.layout.detail_listitem, null);
			holder = new DetailViewHolder();

			holder.title = (TextView) convertView.findViewById(R.id.time_text);
			holder.label = (TextView) convertView.findViewById(R.id.first_text);
			// Each contact value view is paired with the layout one field before it in the holder:
			// value with labelLayout, extra with valueLayout and note with extraLayout. This
			// matches the id pairs second_item with two_text, third_item with third_text, and
			// fourth_item with fourth_text.
			holder.labelLayout = (RelativeLayout) convertView.findViewById(R.id.second_item);
			holder.value = (TextView) convertView.findViewById(R.id.two_text);
			holder.valueLayout = (RelativeLayout) convertView.findViewById(R.id.third_item);
			holder.extra = (TextView) convertView.findViewById(R.id.third_text);
			holder.extraLayout = (RelativeLayout) convertView.findViewById(R.id.fourth_item);
			holder.note = (TextView) convertView.findViewById(R.id.fourth_text);

			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder) convertView.getTag();
		}

		//时间
		if (items.get(position).getTime() != null && items.get(position).getTime().length() > 0) {
			holder.title.setText(items.get(position).getTime());
		} else {
			holder.title.setText("");
		}
		//姓名
		if (items.get(position).getName() != null && items.get(position).getName().length() > 0) {
			holder.label.setText(items.get(position).getName());
		} else {
			holder.label.setText("");
		}
		//电话
		if (items.get(position).getTel() != null && items.get(position).getTel().length() > 0) {
			holder.value.setText(items.get(position).getTel());
			// The phone text goes into value, but the layout shown or hidden for it is
			// labelLayout. Mail and WeChat follow the same pairing.
			holder.labelLayout.setVisibility(View.VISIBLE);
		} else {
			holder.labelLayout.setVisibility(View.GONE);
		}
		//邮箱
		if (items.get(position).getMail() != null && items.get(position).getMail().length() > 0) {
			holder.extra.setText(items.get(position).getMail());
			holder.valueLayout.setVisibility(View.VISIBLE);
		} else {
			holder.valueLayout.setVisibility(View.GONE);
		}
		//微信
		if (items.get(position).getWeixin() != null && items.get(position).getWeixin().length() > 0) {
			holder.note.setText(items.get(position).getWeixin());
			holder.extraLayout.setVisibility(View.VISIBLE);
		} else {
			holder.extraLayout.setVisibility(View.GONE);
		}

		return convertView;
	}
}
