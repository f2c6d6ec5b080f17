/*
 * Handles a tap on a product's link. If a product row is slid open it closes that row. Only when
 * the row is at rest does it open the link screen with the product's URL, and it expects no
 * result.
 */
package com.dormevio.activity;

import android.content.Intent;
import android.view.View;
import com.dormevio.model.Product;

class ShangpinLinkClickListener implements View.OnClickListener {

	final PublishLeafletEditActivity activity;

	private final Product item;

	ShangpinLinkClickListener(PublishLeafletEditActivity activity, Product item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		activity.clickCount++;
		
		// This checks the row at selectedIndex, not the tapped item. A nonzero scrollX means that
		// row is open, and when clickCount is exactly 1 it is left open.
		if (PublishLeafletEditActivity.productList.get(activity.selectedIndex).getSlideView().getScrollX() != 0) {
			if (activity.clickCount != 1) {
				PublishLeafletEditActivity.productList.get(activity.selectedIndex).getSlideView().tryReset();
			}
		} else {
			boolean flag = PublishLeafletEditActivity.productList.get(activity.selectedIndex).getSlideView().tryReset();
			// The link opens only when tryReset returns true and the row then reads scroll 0.
			if (flag && PublishLeafletEditActivity.productList.get(activity.selectedIndex).getSlideView().getScrollX() == 0) {

				Intent intent = new Intent();
				intent.setClass(activity.context,
						PublishLeafletShangpinLinkActivity.class);
				// The item is captured when the listener is built, so the URL is the one the
				// product had then.
				intent.putExtra(
						"url", item.getUrl());
				activity.startActivity(intent);
			}
		}
	}
}
