/*
 * Deletes the product at this row's position from the shared static list, rebuilds the product
 * rows and resets the selection.
 */
package com.dormevio.activity;

import android.view.View;

class RemoveShangpinClickListener implements View.OnClickListener {

	final PublishLeafletEditActivity activity;

	private final int position;

	RemoveShangpinClickListener(PublishLeafletEditActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		PublishLeafletEditActivity.productList.remove(position);
		activity.refreshProductItems();
		// Reset so the slide checks in the other product listeners do not read a shifted or
		// removed row.
		activity.selectedIndex = 0;
	}
}
