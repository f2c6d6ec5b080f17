/*
 * Dialog button handler that answers a web page's JavaScript dialog positively.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {

	final CardInfoWebChromeClient client;
	private final JsResult result;
	
	JsConfirmListener(CardInfoWebChromeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        // Confirming the JsResult releases the page, which waits until the result is confirmed or
        // cancelled.
        result.confirm();
	}

	
}
