/*
 * Button handler for the re-login dialog raised when publishing a leaflet fails with tag "-1"; it
 * starts LoginActivity from the edit activity and passes tag "log_conflict".
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LeafletEditLoginConflictListener implements DialogInterface.OnClickListener {
	final LeafletPublishCallback owner;

	LeafletEditLoginConflictListener(LeafletPublishCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(owner.activity.context, LoginActivity.class);
		intent.putExtra("tag", "log_conflict");
		owner.activity.startActivity(intent);
	}
}
