/*
 * Web view client for the business card preview that turns tel: links into a confirm dialog
 * instead of loading them, while other URLs get the default handling.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.R;

class PreviewWebViewClient2 extends WebViewClient {
	final PublishBusinesscardPreviewActivity owner;

	PreviewWebViewClient2(PublishBusinesscardPreviewActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Only URLs that start with "tel:" are caught. The dialog shows
		// it with "tel:" removed, e.g. "tel:123" shows "123".
		if (url.startsWith("tel:")) {
			// The full URL, prefix included, is parsed so the dial intent receives a tel: URI.
			Uri uri = Uri.parse(url);
			AlertDialog.Builder builder = new AlertDialog.Builder(owner).setTitle(R.string.call_hint)
					.setMessage(url.replace("tel:", "")).setPositiveButton(R.string.call_sure, new PreviewDialPhoneListener(this, uri))
					.setNegativeButton(R.string.call_cencle, new PreviewDialCancelListener(this));
			builder.setCancelable(false);
			builder.create();
			builder.show();
			// Returning true stops the web view from trying to load the tel: link itself.
			return true;
		}
		// The base implementation returns false, so the web view loads any other URL itself.
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// 忽略加载错误
	}
}
