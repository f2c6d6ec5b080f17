/*
 * Replaces the web view's JavaScript alert with a native dialog for the preview activity.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dormevio.R;

class PreviewWebChromeClient extends WebChromeClient {
	private final PublishBusinesscardPreviewActivity owner;

	PreviewWebChromeClient(PublishBusinesscardPreviewActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner).setTitle(R.string.alert_message)
				.setMessage(message).setPositiveButton(R.string.call_sure, new PreviewJsAlertListener(this, result));
		// The dialog is non-cancelable, so the only way out is the button that confirms the
		// result; otherwise the JsResult could be left unanswered.
		builder.setCancelable(false);
		builder.create();
		builder.show();
		// Returning true tells the web view that this client handles the alert and will answer it.
		return true;
	}
}
