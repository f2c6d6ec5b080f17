/*
 * Button handler for the non-cancelable re-login dialog shown by BusinessCardInfoCallback; it
 * opens LoginActivity through that callback's activity and marks the launch with tag
 * "log_conflict".
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class BusinessCardInfoLoginConflictListener implements DialogInterface.OnClickListener {
	private final BusinessCardInfoCallback owner;

	BusinessCardInfoLoginConflictListener(BusinessCardInfoCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(owner.owner.context, LoginActivity.class);
		intent.putExtra("tag", "log_conflict");
		owner.owner.startActivity(intent);
	}
}
