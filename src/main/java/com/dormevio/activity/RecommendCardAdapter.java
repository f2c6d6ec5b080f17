/*
 * List adapter that draws each recommended card from the activity's cards list into a row of the
 * recommend item layout. The row count always follows activity.cards, so the list shows whatever
 * the refresh and load-more callbacks have put there. Rows are recycled through a view holder kept
 * in each view's tag. Each bind resets every text and visibility, so no value from a previous card
 * survives on a reused row.
 */
package com.dormevio.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import com.dormevio.R;

class RecommendCardAdapter extends BaseAdapter {
	final RecommendBusinesscardActivity1 activity;
	
	/**
	 * The inflater is built once from the given context; the card data itself is read from the
	 * activity on every call.
	 */
	public RecommendCardAdapter(RecommendBusinesscardActivity1 activity, android.content.Context context, ArrayList data) {
		this.activity = activity;
		this.context = context;		
		this.inflater = LayoutInflater.from(this.context);
	}	
	
	private android.content.Context context;
	private LayoutInflater inflater;
	/**
	 * Holder of the row bound most recently; getView reassigns it on every call before using it.
	 */
	RecommendCardViewHolder holder;

	@Override
	public int getCount() {
		// Reads the activity's list directly, so any change to cards must be followed by
		// notifyDataSetChanged, as the refresh and load-more callbacks do.
		return activity.cards.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no row to recycle: inflate a new one, look up its
		// child views once and store the holder in the tag.
		if (convertView == null) {
			 convertView = inflater.inflate(R.layout.activity_recommend_item, null);
			 holder = new RecommendCardViewHolder(this);
			 holder.thumbnail = (ImageView)convertView.findViewById(R.id.imgRecommendThumb);
			 holder.titleView = (TextView)convertView.findViewById(R.id.tvRecommendTitle);
			 holder.subtitleView = (TextView)convertView.findViewById(R.id.tvRecommendSubtitle);
			 holder.extraTextView = (TextView)convertView.findViewById(R.id.tvRecommendExtra);
			 holder.contactTextView = (TextView)convertView.findViewById(R.id.tvRecommendContact);
			 holder.badgeImage = (ImageView)convertView.findViewById(R.id.imgRecommendNew);
			 holder.arrowImage = (ImageView)convertView.findViewById(R.id.imgRecommendArrow);
			 convertView.setTag(holder);
		} else {
			holder = (RecommendCardViewHolder) convertView.getTag();
		}
		
		// Null or empty title, subtitle and contact values clear the text view, so a recycled row
		// never shows the previous card's text.
		if (activity.cards.get(position).getTitle() != null && activity.cards.get(position).getTitle().length() > 0) {
			holder.titleView.setText(activity.cards.get(position).getTitle());
		} else {
			holder.titleView.setText("");
		}
		if (activity.cards.get(position).getSubtitle() != null && activity.cards.get(position).getSubtitle().length() > 0) {
			holder.subtitleView.setText(activity.cards.get(position).getSubtitle());
		} else {
			holder.subtitleView.setText("");
		}
		if (activity.cards.get(position).getContact() != null && activity.cards.get(position).getContact().length() > 0) {
			holder.contactTextView.setText(activity.cards.get(position).getContact());
		} else {
			holder.contactTextView.setText("");
		}
		
		// Visibilities are set on every bind for the same reason: the extra line and badge are
		// always hidden, and the contact line and arrow are always shown.
		holder.extraTextView.setVisibility(View.GONE);
		holder.contactTextView.setVisibility(View.VISIBLE);
		
		holder.badgeImage.setVisibility(View.GONE);
		
		holder.arrowImage.setVisibility(View.VISIBLE);
		
		// A card with an image URL is loaded through the activity's displayImage; otherwise the
		// recommend_look drawable is set, which also replaces any image left on a recycled row.
		if (activity.cards.get(position).getImageUrl() != null && activity.cards.get(position).getImageUrl().length() > 0) {
			activity.displayImage(holder.thumbnail, activity.cards.get(position).getImageUrl());
		} else {
			holder.thumbnail.setImageResource(R.drawable.recommend_look);
		}
		
		return convertView;
	}
}
