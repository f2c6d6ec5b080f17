/*
 * Deletes the vote entry at this row's position from the shared static list, then rebuilds the
 * vote rows so the indices match again.
 */
package com.dormevio.activity;

import android.view.View;

class RemoveThemeClickListener implements View.OnClickListener {

	final PublishLeafletEditActivity activity;

	private final int position;

	RemoveThemeClickListener(PublishLeafletEditActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		PublishLeafletEditActivity.voteList.remove(position);
		activity.refreshVoteItems();
	}
}
