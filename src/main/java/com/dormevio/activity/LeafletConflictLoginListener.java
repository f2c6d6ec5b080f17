/*
 * Dialog button handler for ShareImageCallbackV4. It starts LoginActivity with extra tag
 * "log_conflict", reaching both the context and startActivity through the host callback's activity
 * field.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LeafletConflictLoginListener implements DialogInterface.OnClickListener {

	final ShareImageCallbackV4 host;

	LeafletConflictLoginListener(final ShareImageCallbackV4 host) {
		this.host = host;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		Intent intent = new Intent();
		intent.setClass(host.activity.context, LoginActivity.class);
		intent.putExtra("tag", "log_conflict");
		host.activity.startActivity(intent);
	}

}
