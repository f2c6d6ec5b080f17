/*
 * Turns each download the WebView starts into an ACTION_VIEW intent for its address, ignoring
 * type, size and headers, so another app handles it.
 */
package com.dormevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页里的下载链接交给系统（浏览器）打开下载
 */
class WebDownloadListener implements DownloadListener {

	final Activity activity;

	WebDownloadListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Throws ActivityNotFoundException when no installed app can view the address.
		activity.startActivity(intent);
	}
}
