/*
 * Button handler for FenxiRefreshCallback's dialog. It opens LoginActivity with extra tag
 * "log_conflict", using the static appContext for the intent and the callback's activity to start
 * it.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class FenxiRefreshLoginListener implements DialogInterface.OnClickListener {

	final FenxiRefreshCallback owner;

	FenxiRefreshLoginListener(final FenxiRefreshCallback owner) {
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
