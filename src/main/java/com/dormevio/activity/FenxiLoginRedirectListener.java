/*
 * Dialog button handler that starts LoginActivity with extra tag "log_conflict". It builds the
 * intent from the static ManageLeafletFenxiActivity.appContext and launches it through the owning
 * callback's activity.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class FenxiLoginRedirectListener implements DialogInterface.OnClickListener {

	final FenxiDataCallback owner;

	FenxiLoginRedirectListener(final FenxiDataCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		Intent intent = new Intent();
		intent.setClass(ManageLeafletFenxiActivity.appContext, LoginActivity.class);
		intent.putExtra("tag", "log_conflict");
		owner.activity.startActivity(intent);
	}

}
