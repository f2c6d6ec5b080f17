/*
 * Opens PublishLeafletShangpinLinkActivity for the Product bound when the listener was made,
 * passing its URL under extra "url". It uses startActivity, so no result comes back.
 */
package com.dormevio.activity;

import android.content.Intent;
import android.view.View;

import com.dormevio.model.Product;

class LeafletEditProductLinkListener implements View.OnClickListener {

	final ManageLeafletEditActivity activity;

	private final Product product;

	LeafletEditProductLinkListener(final ManageLeafletEditActivity activity,
			final Product product) {
		this.activity = activity;
		this.product = product;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent();
		intent.setClass(activity.context,
				PublishLeafletShangpinLinkActivity.class);
		intent.putExtra("url", product.getUrl());
		activity.startActivity(intent);
	}

}
