/*
 * Handles the negative button of a TabFragMainActivity dialog and only dismisses the dialog.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class TabDialogDismissListener implements DialogInterface.OnClickListener {
	final TabFragMainActivity activity;

	TabDialogDismissListener(TabFragMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
