/*
 * Handles a tap on a product row. It first closes whichever product row is slid open. Only when
 * the selected row is at rest does it open the add-product screen for this row's position, with
 * request code 103.
 */
package com.dormevio.activity;

import android.content.Intent;
import android.view.View;

class AddShangpinClickListener implements View.OnClickListener {

	final PublishLeafletEditActivity activity;

	private final int position;

	AddShangpinClickListener(PublishLeafletEditActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		activity.clickCount++;
		// This checks the row at selectedIndex, not this listener's position. A nonzero scrollX
		// means that row is slid open, and when clickCount is exactly 1 it is left open.
		if (PublishLeafletEditActivity.productList.get(activity.selectedIndex).getSlideView().getScrollX() != 0) {
			if (activity.clickCount != 1) {
				PublishLeafletEditActivity.productList.get(activity.selectedIndex).getSlideView().tryReset();
			}
		} else {
			boolean flag = PublishLeafletEditActivity.productList.get(activity.selectedIndex).getSlideView().tryReset();
			// The screen opens only when tryReset returns true and the row then reads scroll 0.
			if (flag && PublishLeafletEditActivity.productList.get(activity.selectedIndex).getSlideView().getScrollX() == 0) {
				Intent intent = new Intent();
				intent.setClass(activity.context,
						PublishLeafletAddShangpinActivity.class);
				// The position travels as a String, so the receiving screen has to parse it back
				// to an int.
				intent.putExtra("position",
						String.valueOf(position));
				activity.startActivityForResult(intent, 103);
			}
		}
	}
}
