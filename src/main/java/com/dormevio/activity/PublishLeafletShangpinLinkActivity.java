/*
 * Shows a web page inside the activity. onCreate records this instance in the static
 * currentActivity, reads the "url" extra and then calls initViews. initViews wires the back
 * button, sets a fixed title and configures the WebView (JavaScript on, zoom off, its own web,
 * download and chrome clients) before loading the page.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.R;

/**
 * 公布传单商品发布 界面
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class PublishLeafletShangpinLinkActivity extends Activity implements
		OnClickListener {
	private String url;
	/**
	 * Static handle to the live instance, set in onCreate; onDestroy clears it only while it still
	 * points at this instance, so an older instance finishing never clears a newer one.
	 */
	public static Context currentActivity;

	private ImageView backButton;
	private TextView titleView;
	private WebView webView;

	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_bar_back_button);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.top_bar_title_view);
		titleView.setText("商品");
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebViewClient(new LeafletShangpinWebViewClient(this));
		webView.setDownloadListener(new WebDownloadListener(this));// 设置下载监听
		webView.setWebChromeClient(new LeafletShangpinChromeClient(this)); // 设置chromeClient
		// postUrl sends the page request as a POST with no body; url is read in onCreate, so
		// initViews must run after the extra is read.
		webView.postUrl(url, null);
		webView.requestFocus();
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.top_bar_back_button:
			PublishLeafletShangpinLinkActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.leaflet_shangpin_webview);
		currentActivity = this;
		if (getIntent() != null) {
			url = getIntent().getStringExtra("url");
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		if (currentActivity == this) {
			currentActivity = null;
		}
		super.onDestroy();
	}

}
