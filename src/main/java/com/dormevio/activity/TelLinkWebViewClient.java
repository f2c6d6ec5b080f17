/*
 * WebView client for the business-card page that intercepts tel: links and asks before dialing.
 * Every other URL goes to the default WebViewClient handling.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.dormevio.R;

class TelLinkWebViewClient extends WebViewClient {

	final ManageBusinesscardActivity activity;
	
	TelLinkWebViewClient(ManageBusinesscardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean b = false;
		// A tel: link opens a non-cancelable dialog showing the number, which is the URL without
		// its tel: prefix. Confirm dials through DialPhoneListener3 and cancel just closes the
		// dialog. Returning true keeps the WebView from loading the link itself.
		if (url.startsWith("tel:")) {
			final Uri uri = Uri.parse(url);
			// 拨号确认对话框
			AlertDialog.Builder builder = new AlertDialog.Builder(activity)
					.setTitle(R.string.prompt_dial)
					.setMessage(url.replace("tel:", ""))
					.setPositiveButton(R.string.prompt_dial_ok, new DialPhoneListener3(this, uri))
					.setNegativeButton(R.string.prompt_dial_cancel, new TelDialogDismissListener(this));
			builder.setCancelable(false);
			builder.create();
			builder.show();
			b = true;
		} else {
			b = super.shouldOverrideUrlLoading(view, url);
		}
		return b;
	}
}
