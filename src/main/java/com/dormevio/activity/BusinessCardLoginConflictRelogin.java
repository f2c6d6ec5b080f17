/*
 * Dialog button handler reached through a LoginCallback; it opens LoginActivity with tag
 * "log_conflict".
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class BusinessCardLoginConflictRelogin implements DialogInterface.OnClickListener {
	private final LoginCallback owner;

	BusinessCardLoginConflictRelogin(LoginCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(owner.activity.context, LoginActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing LoginActivity in the
		// task instead of stacking a second copy on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("tag", "log_conflict");
		owner.activity.startActivity(intent);
	}
}
