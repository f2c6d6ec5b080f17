/*
 * Handles a tap on a card row's action view by recording that row's index on the card activity and
 * then starting its delete flow.
 */
package com.dormevio.activity;

import android.view.View;

class CardItemClickListener implements View.OnClickListener{

    private final int position;

    final ExchangeCardAdapter adapter;

    CardItemClickListener(ExchangeCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        // Stored before deleteCard is called, so the activity holds this row's index when
        // deleteCard runs.
        adapter.activity.position = position;
        adapter.activity.deleteCard();
    }
}
