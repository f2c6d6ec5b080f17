/*
 * Shows one swipeable row per contact group in ManageCustomerActivity's list. Each row is a
 * SlideView wrapping an inflated layout, and a CustomerViewHolder stored as the view's tag caches
 * its child views so recycled rows skip the lookups. Each bind links the group to its SlideView,
 * collapses it, fills the name and count, and sends row clicks and slide events to the activity.
 */
package com.dormevio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.model.ContactGroup;
import com.dormevio.view.SlideView;

import java.util.ArrayList;

/**
 * Rows come from the static ManageCustomerActivity.groups, not from the list passed to the
 * constructor. Call notifyDataSetChanged after changing that list.
 */
public class CustomerGroupAdapter
        extends BaseAdapter {
    final ManageCustomerActivity activity;
    Context context;
    /**
     * Refreshed from the static groups on each getView call; the constructor does not set it.
     */
    private ArrayList<ContactGroup> customers;
    /**
     * Holds the holder of the row bound most recently, shared across calls rather than kept per
     * row.
     */
    CustomerViewHolder holder;
    private LayoutInflater inflater;

    public CustomerGroupAdapter(ManageCustomerActivity activity, Context context, ArrayList groups) {
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null or empty static list yields zero rows, so getView is not asked for any position.
        if ((ManageCustomerActivity.groups == null) || (ManageCustomerActivity.groups.isEmpty())) {
            return 0;
        }
        return ManageCustomerActivity.groups.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on every recycled view being a SlideView created by this method.
        SlideView slideView = (SlideView) convertView;
        if (slideView == null) {
            // The layout is inflated without a parent and then placed inside a new SlideView,
            // which becomes the row view.
            convertView = inflater.inflate(2130903063, null);
            slideView = new SlideView(this.activity.context);
            slideView.setContentView(convertView);

            this.holder = new CustomerViewHolder(this);
            this.holder.container = (RelativeLayout) slideView.findViewById(2131361918);
            this.holder.name = (TextView) slideView.findViewById(2131361934);
            this.holder.phone = (TextView) slideView.findViewById(2131361932);
            this.holder.groupButton = (Button) slideView.findViewById(2131361908);
            this.holder.actionButton = (Button) slideView.findViewById(2131361935);

            this.holder.clickArea = ((ViewGroup) slideView.findViewById(2131362249));
            // Slide events from each row are reported to the activity.
            slideView.setOnSlideListener(this.activity);
            slideView.setTag(this.holder);
        } else {
            this.holder = ((CustomerViewHolder) slideView.getTag());
        }

        // Set on every bind, for new and recycled rows alike.
        holder.clickArea.setOnClickListener(activity);

        this.customers = ManageCustomerActivity.groups;
        ContactGroup group = this.customers.get(position);
        // Linking the group to the recycled SlideView and calling shrink makes a row reused for
        // another position start out closed.
        group.setSlideView(slideView);
        group.getSlideView().shrink();

        // The group button is hidden on every row.
        this.holder.container.setVisibility(View.VISIBLE);
        this.holder.groupButton.setVisibility(View.GONE);

        // A null or empty group name is shown as blank text.
        if ((this.customers.get(position).getGroupName() != null) && (this.customers.get(position).getGroupName().length() > 0)) {
            this.holder.name.setText(this.customers.get(position).getGroupName());
        } else {
            this.holder.name.setText("");
        }

        // A missing or empty count is shown as "0".
        if ((this.customers.get(position).getNum() != null) && (this.customers.get(position).getNum().length() > 0)) {
            this.holder.phone.setText(this.customers.get(position).getNum());
        } else {
            this.holder.phone.setText("0");
        }

        // A new listener is created on each bind; it opens the add-group screen for a result.
        this.holder.groupButton.setOnClickListener(new CustomerGroupAddClickListener(this));

        return slideView;
    }
}
