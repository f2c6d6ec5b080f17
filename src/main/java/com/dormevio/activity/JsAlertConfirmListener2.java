/*
 * Confirm button of the dialog that stands in for a page's JavaScript alert. Calling confirm on
 * the JsResult lets the page's script continue past the alert.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertConfirmListener2 implements DialogInterface.OnClickListener {

	private final PreviewChromeClient client;
	private final JsResult result;

	JsAlertConfirmListener2(PreviewChromeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}

}
