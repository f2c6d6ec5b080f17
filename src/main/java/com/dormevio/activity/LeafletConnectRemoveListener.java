/*
 * Removes the contact at the position captured when this listener was built, then redraws the list
 * through refreshContactList.
 */
package com.dormevio.activity;

import android.view.View;

class LeafletConnectRemoveListener implements View.OnClickListener {
	private final int position;
	final PublishLeafletConnectActivity activity;

	LeafletConnectRemoveListener(PublishLeafletConnectActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.contacts.remove(position);
		activity.refreshContactList();
	}
}
