/*
 * Shows each contact group from the list given to the constructor as a row with its name and a
 * check icon. The icon appears only when the group is marked chosen. The adapter keeps a reference
 * to that list, so changes the caller makes to it show after a data-set refresh.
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
import com.dormevio.model.ContactGroup;

import java.util.ArrayList;

public class ChoiceAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<ContactGroup> items;
	ChoiceViewHolder holder;

	public ChoiceAdapter(Context context, ArrayList<ContactGroup> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never reached for it.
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

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.contacts_choice_item, null);
			holder = new ChoiceViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.text2);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.rightImage);

			convertView.setTag(holder);
		} else {
			holder = (ChoiceViewHolder) convertView.getTag();
		}
		//联系类别
		if (items.get(position).getGroupName() != null && items.get(position).getGroupName().length() > 0) {
			holder.text.setText(items.get(position).getGroupName());
		} else {
			// Blanks the name so a recycled row does not keep the previous group's name.
			holder.text.setText("");
		}
		if (items.get(position).isChosen()) {//选中显示
			// The hidden state below uses INVISIBLE rather than GONE, so the icon keeps its space
			// in the layout whether or not the row is chosen.
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.INVISIBLE);//不选中隐藏
		}

		return convertView;
	}
}
