/*
 * Opens the add-theme screen for one vote entry, passing its position as a String extra and
 * expecting the result under request code 101. The product listener uses 103, so the activity can
 * tell the two results apart.
 */
package com.dormevio.activity;

import android.content.Intent;
import android.view.View;

class AddThemeClickListener implements View.OnClickListener {

	final PublishLeafletEditActivity activity;

	private final int position;

	AddThemeClickListener(PublishLeafletEditActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity.context,
				PublishLeafletAddThemeActivity.class);
		intent.putExtra("position",
				String.valueOf(position));
		activity.startActivityForResult(intent, 101);
	}
}
