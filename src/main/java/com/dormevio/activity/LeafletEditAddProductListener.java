/*
 * Click handler that opens PublishLeafletAddShangpinActivity for a result with request code 103.
 * It passes along the row index that was captured at construction.
 */
package com.dormevio.activity;

import android.content.Intent;
import android.view.View;

class LeafletEditAddProductListener implements View.OnClickListener {

	final ManageLeafletEditActivity activity;

	private final int position;

	LeafletEditAddProductListener(final ManageLeafletEditActivity activity,
			final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent();
		intent.setClass(activity.context,
				PublishLeafletAddShangpinActivity.class);
		// The position travels as a String, so 2 arrives as "2" and the receiving screen must
		// parse it.
		intent.putExtra("position", String.valueOf(position));
		activity.startActivityForResult(intent, 103);
	}

}
