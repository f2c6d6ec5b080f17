/*
 * Click handler for a theme row. If deleteButton is visible, a tap only hides it. Otherwise the
 * tap opens PublishLeafletAddThemeActivity for a result with request code 101.
 */
package com.dormevio.activity;

import android.content.Intent;
import android.view.View;

class LeafletThemeItemClickListener implements View.OnClickListener {

	final ManageLeafletEditActivity activity;

	private final int position;

	LeafletThemeItemClickListener(final ManageLeafletEditActivity activity,
			final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		// deleteButton is read here without a null check, so it must exist before any row can be
		// tapped.
		if (activity.deleteButton.getVisibility() == View.VISIBLE) {
			activity.deleteButton.setVisibility(View.GONE);
		} else {
			Intent intent = new Intent();
			intent.setClass(activity.context,
					PublishLeafletAddThemeActivity.class);
			intent.putExtra("position", String.valueOf(position));
			// The row position is passed as a String, and activity.tagMode goes under the extra
			// "tag".
			intent.putExtra("tag", activity.tagMode);
			activity.startActivityForResult(intent, 101);
		}
	}

}
