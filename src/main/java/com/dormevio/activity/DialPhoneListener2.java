/*
 * Positive button of the tel: link dialog. It opens the dialer with the tapped number through the
 * preview activity; ACTION_DIAL only fills in the number, so the call is not placed automatically.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneListener2 implements DialogInterface.OnClickListener {

	private final PreviewWebViewClient client;
	private final Uri uri;

	DialPhoneListener2(PreviewWebViewClient client, Uri uri) {
		this.client = client;
		this.uri = uri;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		client.activity.startActivity(intent);
	}

}
