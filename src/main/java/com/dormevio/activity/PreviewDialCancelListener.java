/*
 * Negative button of the call prompt in the preview web view; it only dismisses the dialog, so no
 * number is dialed.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class PreviewDialCancelListener implements DialogInterface.OnClickListener {
	final PreviewWebViewClient2 owner;

	PreviewDialCancelListener(PreviewWebViewClient2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
