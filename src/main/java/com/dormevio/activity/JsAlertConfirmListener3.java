/*
 * Positive-button handler for the JavaScript alert dialog. Clicking it confirms the pending
 * JsResult, so the page's alert() call returns and its script goes on running.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

//确定
final class JsAlertConfirmListener3 implements android.content.DialogInterface.OnClickListener {
	final RecommendInfoWebChromeClient chromeClient;
	private final JsResult result;
	
	JsAlertConfirmListener3(RecommendInfoWebChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
} ;
