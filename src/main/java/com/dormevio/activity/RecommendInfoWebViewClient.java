/*
 * Intercepts navigation inside the info WebView. When infoTag is 2, a fixed login URL opens
 * LoginActivity for a result instead of loading. tel: links raise a confirm dialog that leads to
 * the dialer. All other URLs load normally. Each page start records its URL in redirectUrl, except
 * the login URL.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.dormevio.R;

//WebView资讯跳转
class RecommendInfoWebViewClient extends WebViewClient {	
	final RecommendInfoActivity activity;
	
	RecommendInfoWebViewClient(RecommendInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Launches login with request code 900 and tag "unlog_web", unlike the "log_conflict" tag
		// the re-login dialogs pass.
		if(activity.infoTag == 2 && url != null && url.equals("http://login.com/")){
			Intent intent = new Intent();  
            intent.setClass(RecommendInfoActivity.activityContext, LoginActivity.class);
            intent.putExtra("tag", "unlog_web");
            activity.startActivityForResult(intent, 900);
			return true;
		}else if(url.startsWith("tel:") ){
			// The dialog shows the number without its prefix, e.g. "tel:12345" is shown as 12345,
			// while the full parsed URI goes to the dialer.
			final Uri uri = Uri.parse(url);
			AlertDialog.Builder builder  = new AlertDialog.Builder(activity)
            .setTitle(R.string.alertDialog_phone_Title)
            .setMessage(url.replace("tel:", ""))
            .setPositiveButton(R.string.alertDialog_positive_Button, new com.dormevio.activity.TelDialClickListener(this, uri))
            .setNegativeButton(R.string.alertDialog_negative_Button, new com.dormevio.activity.DialogDismissListener2(this));
			builder.setCancelable(false);
			builder.create();
			builder.show();
			// Returning true stops the WebView from trying to load the tel: URL itself.
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Keeping the login URL out of redirectUrl leaves it pointing at the last other page that
		// started loading.
		if(url!=null && !url.equals("http://login.com/")){
			activity.redirectUrl = url;
		}

		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

	}
} ;
