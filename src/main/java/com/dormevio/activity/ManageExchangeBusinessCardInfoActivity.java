/*
 * Shows one business card as a web page whose URL comes from the intent's "tag_url" extra.
 * onCreate first configures the WebView with JavaScript, zoom, DOM storage and cache-first
 * loading. It also installs a client, a chrome client and a download listener, each given this
 * activity. loadUrl then posts to the URL with no body. The activity exposes itself through the
 * static context field, which onDestroy clears again.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;

@SuppressLint("SetJavaScriptEnabled")
public class ManageExchangeBusinessCardInfoActivity extends NetBaseActivity
		implements View.OnClickListener {
	/**
	 * Static so other classes can reach the live instance; set in onCreate and cleared in
	 * onDestroy.
	 */
	public static Context context;

	SharedPreferences preferences;

	private ImageView backButton;
	private WebView webView;

	private String tagUrl;

	private void loadUrl() {
		// If the extra is missing, tagUrl keeps its earlier value, which is null on a fresh
		// instance.
		if (getIntent() != null && getIntent().getStringExtra("tag_url") != null) {
			tagUrl = getIntent().getStringExtra("tag_url");
		}
		webView.postUrl(tagUrl, null);
		webView.requestFocus();
	}

	private void initWebView() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.card_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Serves a cached copy whenever one exists, even if expired, and goes to the network only
		// on a cache miss, so a revisited card can show older content.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		webView.setWebViewClient(new CardInfoWebViewClient(this));
		webView.setDownloadListener(new WebDownloadListener(this));
		webView.setWebChromeClient(new CardInfoWebChromeClient(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_exchange_business_card_info_layout);
		context = this;

		preferences = PreferenceManager.getDefaultSharedPreferences(context);

		initWebView();
		// Runs after initWebView because loadUrl uses the webView field that initWebView looks up.
		loadUrl();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Clears only when the field still points at this instance, so a newer instance that
		// already assigned itself is not wiped out.
		if (context == this) {
			context = null;
		}
		super.onDestroy();
	}
}
