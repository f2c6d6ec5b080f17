/*
 * Button handler for the re-login dialog raised when a product image upload fails with tag "-1";
 * it opens LoginActivity from the upload callback's activity with tag "log_conflict".
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LeafletShangpinLoginConflictListener implements DialogInterface.OnClickListener {
	private final LeafletShangpinUploadCallback owner;

	LeafletShangpinLoginConflictListener(LeafletShangpinUploadCallback owner) {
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
