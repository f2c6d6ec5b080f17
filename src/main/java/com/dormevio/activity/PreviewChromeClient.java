/*
 * Replaces the WebView's own JavaScript alert with a non-cancelable dialog in the preview activity
 * that shows the page's message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dormevio.R;

//点击查看网页
class PreviewChromeClient extends WebChromeClient {

	private final PreviewActivity activity;

	PreviewChromeClient(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle(R.string.preview_text_title)
				.setMessage(message)
				.setPositiveButton(R.string.preview_text_confirm,
						new JsAlertConfirmListener2(this, result));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		// Returning true tells the WebView the alert is handled here. The page waits until the
		// confirm button calls confirm on the result.
		return true;
	}
}
