/*
 * Shows JavaScript alert() calls from the info page as native dialogs.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.dormevio.R;

class RecommendInfoWebChromeClient extends WebChromeClient {
	final RecommendInfoActivity activity;
	
	RecommendInfoWebChromeClient(RecommendInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		AlertDialog.Builder builder  = new AlertDialog.Builder(activity)
        .setTitle(R.string.alertDialog_title)
        .setMessage(message)
        .setPositiveButton(R.string.alertDialog_positive_Button, new com.dormevio.activity.JsAlertConfirmListener3(this, result));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		return true;
	}
} ;
