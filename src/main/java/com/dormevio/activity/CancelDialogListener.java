/*
 * Negative button of the dialog that asks before dialing a tel: link; it only dismisses the
 * dialog, so nothing is dialed.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	private final PreviewWebViewClient client;

	CancelDialogListener(PreviewWebViewClient client) {
		this.client = client;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
