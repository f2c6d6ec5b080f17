/*
 * Feeds leaflet entries into a list view that uses the yypage_item row layout. The row count comes
 * from the list handed to the constructor, and row text is read from that list and from the
 * activity's leafletList. The refresh and append callbacks change the activity's list and then
 * call notifyDataSetChanged to redraw. Each row fills the title, subtitle, address, badge and
 * icon, and uses empty text or a default icon when a field is null or empty.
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
import com.dormevio.model.LeafletItem;

import java.util.ArrayList;

public class LeafletAdapter extends BaseAdapter {
    final RecommendLeafletActivity1 activity;
    private ArrayList<LeafletItem> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the holder of the row being bound. Every getView call overwrites it, so it only means
     * something inside a single call.
     */
    LeafletViewHolder holder;

    /**
     * items is stored as given, not copied, so getCount sees later changes made to that same list
     * object.
     */
    public LeafletAdapter(RecommendLeafletActivity1 activity, Context c, ArrayList items) {
        this.activity = activity;
        this.context = c;
        inflater = LayoutInflater.from(context);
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
        // A new row is inflated and its child views are looked up once, then cached in a holder
        // through setTag. A recycled row gets its holder back from getTag, which skips the
        // findViewById calls.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.yypage_item, null);
            holder = new LeafletViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.yypage_item_title_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.ypage_item_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.yypage_item_title_sub);
            holder.addressView = (TextView) convertView.findViewById(R.id.yypage_item_zone);
            holder.badgeIcon = (ImageView) convertView.findViewById(R.id.yypage_item_title_badge_icon);
            holder.badgeText = (TextView) convertView.findViewById(R.id.yypage_item_title_badge_tv);
            convertView.setTag(holder);
        } else {
            holder = (LeafletViewHolder) convertView.getTag();
        }
        // Every field is written in both branches because a recycled row still shows the previous
        // entry's text. Leaving a branch empty would show stale data.
        if (activity.leafletList.get(position).getTitle() != null && activity.leafletList.get(position).getTitle().length() > 0) {
            holder.titleView.setText(items.get(position).getTitle());
        } else {
            holder.titleView.setText("");
        }
        if (activity.leafletList.get(position).getSubtitle() != null && activity.leafletList.get(position).getSubtitle().length() > 0) {
            holder.subtitleView.setText(items.get(position).getSubtitle());
        } else {
            holder.subtitleView.setText("");
        }
        if (activity.leafletList.get(position).getAddress() != null && activity.leafletList.get(position).getAddress().length() > 0) {
            holder.addressView.setText(items.get(position).getAddress());
        } else {
            holder.addressView.setText("");
        }
        // The badge is visible in both cases. For example, a null or empty getBadgeCount() still
        // shows the badge, with the text "0".
        if (activity.leafletList.get(position).getBadgeCount() != null && activity.leafletList.get(position).getBadgeCount().length() > 0) {
            holder.badgeIcon.setVisibility(View.VISIBLE);
            holder.badgeText.setVisibility(View.VISIBLE);
            holder.badgeText.setText(activity.leafletList.get(position).getBadgeCount());
        } else {
            holder.badgeIcon.setVisibility(View.VISIBLE);
            holder.badgeText.setVisibility(View.VISIBLE);
            holder.badgeText.setText("0");
        }
        // Image loading is handed to the activity's displayImage. Rows without an icon URL get the
        // default drawable, so a recycled row does not keep an old image.
        if (activity.leafletList.get(position).getIconUrl() != null && activity.leafletList.get(position).getIconUrl().length() > 0) {
            activity.displayImage(holder.icon, activity.leafletList.get(position).getIconUrl());
        } else {
            holder.icon.setImageResource(R.drawable.ypage_icon_default);
        }
        return convertView;
    }
}
