package com.dormevio.activity;

import android.view.View;

import com.dormevio.model.Product;

class LeafletItemLongClickListener implements View.OnLongClickListener {
	private final int position;
	private final Product item;
	final PublishLeafletEditActivity activity;

	LeafletItemLongClickListener(PublishLeafletEditActivity activity, Product item, int position) {
		this.activity = activity;
		this.item = item;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		// Enters drag mode and selects this row, resetting the click count and the row's slide state.
		activity.dragMode = true;
		activity.clickCount = 0;
		item.getSlideView().reset();
		activity.selectedIndex = position;
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
