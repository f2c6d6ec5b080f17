/*
 * Lists leave messages with a title, time and content, reading them from the static
 * ManageLeafletMsgmanageActivity.leafletItems field rather than the list passed in. getView fills
 * each row. When the content contains "@" and a colon, the text before the first colon is drawn in
 * the orange color resource. The static list must keep its size between getCount and getView until
 * the adapter is refreshed.
 */
package com.dormevio.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.R;
import com.dormevio.activity.ManageLeafletMsgmanageActivity;
import com.dormevio.model.LeaveMessage;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	MessageViewHolder holder;

	public MessageAdapter(Context context, ArrayList<LeaveMessage> messages) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Returns 0 for a null or empty shared list.
		return (ManageLeafletMsgmanageActivity.leafletItems != null && !ManageLeafletMsgmanageActivity.leafletItems.isEmpty() && ManageLeafletMsgmanageActivity.leafletItems.size() > 0) ? 
				ManageLeafletMsgmanageActivity.leafletItems.size()
				: 0;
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
			convertView = inflater.inflate(R.layout.leaflet_message_item, null);
			holder = new MessageViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.first_text);
			holder.time = (TextView) convertView.findViewById(R.id.time_text);
			// The content view is looked up by a numeric id rather than an R.id name.
			holder.content = (TextView) convertView.findViewById(2131361991);

			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		//标题
		if (ManageLeafletMsgmanageActivity.leafletItems.get(position).getTitle() != null
				&& ManageLeafletMsgmanageActivity.leafletItems.get(position)
						.getTitle().length() > 0) {
			holder.title.setText(ManageLeafletMsgmanageActivity.leafletItems.get(position)
					.getTitle());
		} else {
			holder.title.setText("");
		}
		//时间
		if (ManageLeafletMsgmanageActivity.leafletItems.get(position).getTime() != null
				&& ManageLeafletMsgmanageActivity.leafletItems.get(position)
						.getTime().length() > 0) {
			holder.time.setText(ManageLeafletMsgmanageActivity.leafletItems.get(position)
					.getTime());
		} else {
			holder.time.setText("");
		}
		//留言内容
		if (ManageLeafletMsgmanageActivity.leafletItems.get(position).getContent() != null
				&& ManageLeafletMsgmanageActivity.leafletItems.get(position)
						.getContent().length() > 0) {
			// Plain content is set first. The span branches below replace it only when "@" and a
			// colon are both present, so content with "@" but no colon stays plain.
			holder.content.setText(ManageLeafletMsgmanageActivity.leafletItems.get(position)
					.getContent());
			//含@时，冒号前的部分着色
			if (ManageLeafletMsgmanageActivity.leafletItems.get(position).getContent().contains("@")
					&& ManageLeafletMsgmanageActivity.leafletItems.get(position).getContent().contains(":")) {
				// For "@Tom:hi" the first ASCII colon is at index 4, so the span covers indices 0
				// to 3, "@Tom". The exclusive flags keep text inserted at either edge outside the
				// color.
				SpannableStringBuilder style = new SpannableStringBuilder(ManageLeafletMsgmanageActivity.leafletItems.get(position).getContent());
				int start=ManageLeafletMsgmanageActivity.leafletItems.get(position).getContent().indexOf(":");
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.content.setText(style);
			//全角冒号同样处理
			}else if (ManageLeafletMsgmanageActivity.leafletItems.get(position).getContent().contains("@")
					&& ManageLeafletMsgmanageActivity.leafletItems.get(position).getContent().contains("：")) {
				// This branch is reached only when no ASCII colon is present. The first full-width
				// colon then bounds the colored prefix in the same way.
				SpannableStringBuilder style = new SpannableStringBuilder(ManageLeafletMsgmanageActivity.leafletItems.get(position).getContent());
				int start=ManageLeafletMsgmanageActivity.leafletItems.get(position).getContent().indexOf("：");
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.content.setText(style);
			}
		} else {
			// Empty content blanks the view, so a recycled row shows no old message.
			holder.content.setText("");
		}

		return convertView;
	}
}
