/*
 * Shows each customer from the list given to the constructor as a row with a name, contact,
 * description and remark line. Name and remark are always shown: a missing name is blank and a
 * missing remark leaves only the label. Contact and description are hidden when null or empty. The
 * list passed in must be non-null, since getCount reads its size directly.
 */
package com.dormevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.R;
import com.dormevio.model.Customer;

import java.util.ArrayList;

public class RemarkAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Customer> items;
	RemarkViewHolder holder;

	public RemarkAdapter(Context context, ArrayList<Customer> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}

	@Override
	public int getCount() {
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
		// A new row is inflated and its four views looked up once; a reused row gets its holder
		// back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.remark_item, null);
			holder = new RemarkViewHolder();

			holder.title = (TextView) convertView.findViewById(R.id.default_text);
			holder.subtitle = (TextView) convertView.findViewById(2131361998);
			holder.detail = (TextView) convertView.findViewById(R.id.text4);
			holder.remark = (TextView) convertView.findViewById(R.id.text5);

			convertView.setTag(holder);
		} else {
			holder = (RemarkViewHolder) convertView.getTag();
		}

		//顾客姓名
		if (items.get(position).getTitle() != null && items.get(position).getTitle().length() > 0) {
			holder.title.setText(items.get(position).getTitle());
		} else {
			// Blanking the name keeps a recycled row from showing the previous customer.
			holder.title.setText("");
		}
		//联系方式
		if (items.get(position).getSubtitle() != null && items.get(position).getSubtitle().length() > 0) {
			// A missing contact or detail hides its view instead of blanking it. A present one
			// sets its view back to visible.
			holder.subtitle.setText(items.get(position).getSubtitle());
			holder.subtitle.setVisibility(View.VISIBLE);
		} else {
			holder.subtitle.setVisibility(View.GONE);
		}
		//顾客描述
		if (items.get(position).getDetail() != null && items.get(position).getDetail().length() > 0) {
			holder.detail.setText(items.get(position).getDetail());
			holder.detail.setVisibility(View.VISIBLE);
		} else {
			holder.detail.setVisibility(View.GONE);
		}
		//顾客备注
		if (items.get(position).getRemark() != null && items.get(position).getRemark().length() > 0) {
			// A remark of "vip" shows as "备注：vip" with a full-width colon. A missing remark leaves
			// the label alone, so this line never disappears.
			holder.remark.setText("备注：" + items.get(position).getRemark());
		} else {
			holder.remark.setText("备注：");
		}

		return convertView;
	}
}
