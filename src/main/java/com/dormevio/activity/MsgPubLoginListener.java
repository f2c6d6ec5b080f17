/*
 * Button handler for MsgPubCallback's dialog. It opens LoginActivity with extra tag
 * "log_conflict", using the owner callback's activity as both the context and the launcher.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class MsgPubLoginListener implements DialogInterface.OnClickListener {

	final MsgPubCallback owner;

	MsgPubLoginListener(final MsgPubCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		Intent intent = new Intent();
		intent.setClass(owner.activity.context, LoginActivity.class);
		intent.putExtra("tag", "log_conflict");
		owner.activity.startActivity(intent);
	}

}
