/*
 * Binds business cards to rows of the exchange-card list using the view-holder pattern. A new row
 * view is inflated, and its child views are cached in a CardViewHolder stored as the view's tag; a
 * recycled view reuses that holder. Each bind fills in the name, title and date text and either
 * loads the avatar through the owning activity or shows a placeholder. It also attaches a fresh
 * action listener carrying the row's position. The list is kept by reference, so changes made to
 * it appear after notifyDataSetChanged.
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
import com.dormevio.model.BusinessCard;

import java.util.ArrayList;

public class ExchangeCardAdapter extends BaseAdapter {

    final ManageExchangeBusinessCardActivity activity;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The same list object passed to the constructor, which the adapter never copies.
     */
    private ArrayList<BusinessCard> cards;
    /**
     * Reassigned on every getView call, so it only points at the holder of the row most recently
     * bound.
     */
    CardViewHolder holder;

    public ExchangeCardAdapter(ManageExchangeBusinessCardActivity activity, Context context, ArrayList cards) {
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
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
        // Only a new view needs inflating and view lookups, since a recycled view already carries
        // its holder as the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_exchange_business_card, null);
            holder = new CardViewHolder(this);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.exchangeCardAvatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.exchangeCardName);
            holder.titleView = (TextView) convertView.findViewById(R.id.exchangeCardTitle);
            holder.actionView = (TextView) convertView.findViewById(R.id.exchangeCardAction);
            holder.dateView = (TextView) convertView.findViewById(R.id.exchangeCardDate);
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }
        // Text is written in both branches so a recycled row never keeps the previous card's name.
        if (cards.get(position).getName() != null && cards.get(position).getName().length() > 0) {
            holder.nameView.setText(cards.get(position).getName());
        } else {
            holder.nameView.setText("");
        }
        // Written in both branches for the same reason, so no stale title is left on a recycled
        // row.
        if (cards.get(position).getTitle() != null && cards.get(position).getTitle().length() > 0) {
            holder.titleView.setText(cards.get(position).getTitle());
        } else {
            holder.titleView.setText("");
        }
        if (cards.get(position).getDate() != null && cards.get(position).getDate().length() > 0) {
            // 只显示日期部分
            if (cards.get(position).getDate().length() >= 10) {
                holder.dateView.setText(cards.get(position).getDate().substring(0, 10));
            } else {
                holder.dateView.setText(cards.get(position).getDate());
            }
        } else {
            holder.dateView.setText("");
        }
        if (cards.get(position).getAvatarUrl() != null && cards.get(position).getAvatarUrl().length() > 0) {
            activity.displayImage(holder.avatarView, cards.get(position).getAvatarUrl());
        } else {
            // A placeholder is set so a recycled row does not keep the previous card's avatar.
            holder.avatarView.setImageResource(R.drawable.image_none);
        }
        // A new listener is needed on every bind because a recycled row view may now stand for a
        // different position.
        holder.actionView.setOnClickListener(new CardItemClickListener(this, position));
        return convertView;
    }
}
