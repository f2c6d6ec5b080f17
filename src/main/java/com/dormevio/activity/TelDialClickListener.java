/*
 * Positive button of the phone-number prompt: opens the dialer with the tapped tel: URI.
 * ACTION_DIAL only fills in the number; the user still places the call.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class TelDialClickListener implements android.content.DialogInterface.OnClickListener {
	final RecommendInfoWebViewClient callback;
	private final Uri uri;
	
	TelDialClickListener(RecommendInfoWebViewClient callback, Uri uri) {
		this.callback = callback;
		this.uri = uri;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		callback.activity.startActivity(intent);
	}
} ;
