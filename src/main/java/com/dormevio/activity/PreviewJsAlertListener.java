/*
 * Confirms the pending JavaScript alert when its dialog button is pressed, which lets the page's
 * script continue past alert().
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class PreviewJsAlertListener implements DialogInterface.OnClickListener {
	private final JsResult result;
	final PreviewWebChromeClient owner;

	PreviewJsAlertListener(PreviewWebChromeClient owner, JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
