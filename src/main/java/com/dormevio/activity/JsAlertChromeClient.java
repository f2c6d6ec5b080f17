/*
 * Shows the business-card page's JavaScript alerts as native dialogs, with the page's message
 * under a fixed title.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.dormevio.R;

class JsAlertChromeClient extends WebChromeClient {
	final ManageBusinesscardActivity activity;
	
	JsAlertChromeClient(ManageBusinesscardActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.prompt_title).setMessage(message)
				.setPositiveButton(R.string.prompt_dial_ok, new JsAlertConfirmListener4(this, result));
		// The dialog is not cancelable, so its only exit is the positive button, which confirms
		// the JsResult.
		builder.setCancelable(false);
		builder.create();
		builder.show();
		// Returning true tells the WebView this client handles the alert, so the page waits until
		// JsAlertConfirmListener4 confirms the result.
		return true;
	}
}
