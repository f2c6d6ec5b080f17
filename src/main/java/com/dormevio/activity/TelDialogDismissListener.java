/*
 * Handles the cancel button of the dial prompt from TelLinkWebViewClient. It only dismisses the
 * dialog, so no number is dialed.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class TelDialogDismissListener implements DialogInterface.OnClickListener {
	final TelLinkWebViewClient client;
	
	TelDialogDismissListener(TelLinkWebViewClient client) {
		this.client = client;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
