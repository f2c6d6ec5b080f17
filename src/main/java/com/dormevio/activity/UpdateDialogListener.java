/*
 * Handles the confirm button of the update dialog. It closes the dialog, then starts UpdateService
 * with the chosen version's download URL in the url extra, so the download runs in a service.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.dormevio.model.VersionInfo;

class UpdateDialogListener implements DialogInterface.OnClickListener {
	final TabFragMainActivity activity;
	private final VersionInfo updateInfo;
	
	UpdateDialogListener(TabFragMainActivity activity, VersionInfo updateInfo) {
		this.activity = activity;
		this.updateInfo = updateInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent();
        intent.putExtra("url", updateInfo.getDownloadUrl());
        intent.setClass(activity.context, UpdateService.class);
        activity.context.startService(intent);
	}
}
