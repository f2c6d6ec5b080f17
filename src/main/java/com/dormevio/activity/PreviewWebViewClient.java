/*
 * Watches navigation in the preview activity's WebView. It records the latest started page as the
 * activity's result URL, and sends the fixed login URL to the login screen when tagType is "3". It
 * also asks before dialing tel: links.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.R;

//点击查看网页
class PreviewWebViewClient extends WebViewClient {

	final PreviewActivity activity;

	PreviewWebViewClient(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

	}

	@Override
	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		// The fixed login URL is never stored, so resultUrl keeps the last other page that started
		// loading.
		if (url != null && !url.equals("http://login.com/")) {
			activity.resultUrl = url;
		}
		super.onPageStarted(view, url, favicon);
	};

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Only when tagType is "3" does the login URL open the login screen for a result with
		// request code 900; returning true stops the WebView from loading it. For any other
		// tagType that URL falls through to the default handling.
		if (activity.tagType != null && activity.tagType.equals("3")
				&& url != null && url.equals("http://login.com/")) {

			Intent intent = new Intent();
			intent.putExtra("tag", "unlog_web");
			intent.setClass(PreviewActivity.context, LoginActivity.class);
			activity.startActivityForResult(intent, 900);
			return true;
		} else {
			// A "tel:" URL is intercepted. The dialog shows the number without the
			// scheme and dials only on confirm. Returning true keeps the WebView from loading it.
			if (url != null && url.startsWith("tel:")) {
				final Uri uri = Uri.parse(url);

				AlertDialog.Builder builder = new AlertDialog.Builder(activity)
						.setTitle(R.string.preview_text_prompt)
						.setMessage(url.replace("tel:", ""))
						.setPositiveButton(R.string.preview_text_confirm,
								new DialPhoneListener2(this, uri))
						.setNegativeButton(R.string.preview_text_cancel,
								new CancelDialogListener(this));
				builder.setCancelable(false);
				builder.create();
				builder.show();
				return true;
			}
		}
		// Any other URL goes to the default implementation, which lets the WebView load it itself.
		return super.shouldOverrideUrlLoading(view, url);
	}
}
