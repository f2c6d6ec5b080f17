/*
 * Dismisses the dialog on click, but only while the activity is not finishing, so no dismiss
 * reaches a closing window.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final ManageLeafletBaomingActivity activity;
	
	DismissDialogListener(ManageLeafletBaomingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!activity.isFinishing()) {
        	dialog.dismiss();
        }
	}

}
