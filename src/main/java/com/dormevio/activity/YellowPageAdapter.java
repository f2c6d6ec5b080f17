/*
 * Supplies yellow-page rows to a list view using the same yypage_item layout as the leaflet list,
 * but without the badge. Both the count and each row's data are read directly from the activity's
 * yellowPageList. The list callbacks therefore only need to change that list and call
 * notifyDataSetChanged. Missing text fields are shown blank, and a missing icon URL falls back to
 * the default drawable.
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

import java.util.ArrayList;

/**
 * 黄页adapter
 * 
 */
public class YellowPageAdapter extends BaseAdapter {
    final RecommendYellowPageActivity1 activity;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holder of the row being bound. Each getView call reassigns it.
     */
    YellowPageViewHolder holder;

    public YellowPageAdapter(RecommendYellowPageActivity1 activity, Context c, ArrayList items) {
        this.activity = activity;
        this.context = c;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.yellowPageList.size();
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
        // A new row is inflated and its views are cached in a YellowPageViewHolder through setTag.
        // A recycled row gets its holder back from getTag, so findViewById runs only once per row
        // view.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.yypage_item, null);
            holder = new YellowPageViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.yypage_item_title_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.ypage_item_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.yypage_item_title_sub);
            holder.addressView = (TextView) convertView.findViewById(R.id.yypage_item_zone);
            convertView.setTag(holder);
        } else {
            holder = (YellowPageViewHolder) convertView.getTag();
        }

        // Each field is set in both branches so a recycled row never keeps text from the entry it
        // showed before.
        if (activity.yellowPageList.get(position).getTitle() != null && activity.yellowPageList.get(position).getTitle().length() > 0) {
            holder.titleView.setText(activity.yellowPageList.get(position).getTitle());
        } else {
            holder.titleView.setText("");
        }
        if (activity.yellowPageList.get(position).getSubtitle() != null && activity.yellowPageList.get(position).getSubtitle().length() > 0) {
            holder.subtitleView.setText(activity.yellowPageList.get(position).getSubtitle());
        } else {
            holder.subtitleView.setText("");
        }
        if (activity.yellowPageList.get(position).getAddress() != null && activity.yellowPageList.get(position).getAddress().length() > 0) {
            holder.addressView.setText(activity.yellowPageList.get(position).getAddress());
        } else {
            holder.addressView.setText("");
        }
        // Image loading goes through the activity's displayImage. Without a URL the default icon
        // is set, which replaces any image left from a previous entry.
        if (activity.yellowPageList.get(position).getIconUrl() != null && activity.yellowPageList.get(position).getIconUrl().length() > 0) {
            activity.displayImage(holder.icon, activity.yellowPageList.get(position).getIconUrl());
        } else {
            holder.icon.setImageResource(R.drawable.ypage_icon_default);
        }
        return convertView;
    }
}
