/*
 * Positive button of the call prompt: it opens the system dialer with the tel: URI caught by
 * PreviewWebViewClient2, so the number is filled in but not called.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PreviewDialPhoneListener implements DialogInterface.OnClickListener {
	private final Uri uri;
	final PreviewWebViewClient2 owner;

	PreviewDialPhoneListener(PreviewWebViewClient2 owner, Uri uri) {
		this.owner = owner;
		this.uri = uri;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("android.intent.action.DIAL", uri);
		owner.owner.startActivity(intent);
	}
}
