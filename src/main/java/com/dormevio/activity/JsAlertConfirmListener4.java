/*
 * Handles the button of the JavaScript alert dialog from JsAlertChromeClient. Calling confirm on
 * the held JsResult releases the page that is waiting on the alert.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertConfirmListener4 implements DialogInterface.OnClickListener {
	final JsAlertChromeClient chromeClient;
	private final JsResult result;
	
	JsAlertConfirmListener4(JsAlertChromeClient chromeClient, final JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
