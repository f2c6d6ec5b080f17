/*
 * Binds a notice list to swipeable rows. Each row is a SlideView that wraps an inflated notice
 * layout, and its child views are cached in a NoticeViewHolder stored as the view's tag. The
 * owning notice activity is registered as each row's slide listener and as the click listener of
 * its hidden layout. Each Notice keeps a reference to the SlideView that currently shows it.
 */
package com.dormevio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.R;
import com.dormevio.model.Notice;
import com.dormevio.view.SlideView;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * getCount reads this list's size directly, so the list passed in must not be null.
	 */
	private ArrayList<Notice> notices;
	NoticeViewHolder holder;

	final MineNoticeActivity activity;

	public NoticeAdapter(MineNoticeActivity activity, Context context,
			ArrayList notices) {
		super();
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.notices = notices;
	}

	@Override
	public int getCount() {
		return notices.size();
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

		// convertView is cast straight to SlideView, so every recycled row must be one this
		// adapter built.
		SlideView slideView = (SlideView) convertView;
		if (slideView == null) {
			View itemView = inflater.inflate(R.layout.list_item_notice, null);

			slideView = new SlideView(activity.context);
			slideView.setContentView(itemView);
			holder = new NoticeViewHolder(this);
			holder.titleView = (TextView) slideView
					.findViewById(R.id.title_textview);
			holder.contentView = (TextView) slideView
					.findViewById(R.id.content_textview);
			holder.dividerView = (TextView) slideView
					.findViewById(R.id.divider_textview);
			holder.deleteButton = (Button) slideView
					.findViewById(R.id.delete_button);
			holder.contentLayout = (ViewGroup) slideView.findViewById(R.id.hidden_linearlayout);
			slideView.setOnSlideListener(activity);
			slideView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) slideView.getTag();
		}
		// This is set on every bind, not only on creation, so recycled rows keep the activity as
		// their click listener.
		holder.contentLayout.setOnClickListener(activity);
		Notice notice = notices.get(position);
		// The reused row is bound to the current notice and reset, so state left from the position
		// it showed before does not carry over.
		notice.setSlideView(slideView);
		notice.getSlideView().reset();

		// A null or empty title shows as blank text rather than keeping the text of a recycled
		// row.
		if (notices.get(position).getTitle() != null
				&& notices.get(position).getTitle().length() > 0) {
			holder.titleView.setText(notices.get(position).getTitle());
		} else {
			holder.titleView.setText("");
		}

		// The time goes into the content view, and it is cleared the same way when missing.
		if (notices.get(position).getTime() != null
				&& notices.get(position).getTime().length() > 0) {
			holder.contentView.setText(notices.get(position).getTime());
		} else {
			holder.contentView.setText("");
		}

		// The divider is hidden only under the last row. For example, with 5 notices position 4
		// shows no divider and positions 0 to 3 show one.
		if (position == notices.size() - 1) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}

		return slideView;
	}

}
