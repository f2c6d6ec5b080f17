/*
 * Shows, in a WebView, the page the server returns for a form posted before publishing. onCreate
 * reads tag_url, tag and tag_info from the launching intent, wires the back image and both page
 * clients, then posts tag_info to the address ServerApiClient.serverUrl makes from tag_url. The
 * page clients receive this activity itself. When the screen started with request code 900 returns
 * web=web, the same tag_info body is posted again, this time to resultUrl.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.net.ServerApiClient;

import org.apache.http.util.EncodingUtils;

/**
 * 发布前的预览页：把表单内容 tag_info（key=value 用 & 连接）POST 到 tag_url，在网页里显示。
 * tag：1 名片，2 黄页，3 传单。
 */
@SuppressLint("SetJavaScriptEnabled")
public class PreviewActivity extends NetBaseActivity implements View.OnClickListener {
	/**
	 * Static, so it refers to the most recently created instance.
	 */
	public static Context context;
	private ImageView backView;
	private WebView webView;
	private String tagUrl;
	private String tagInfo;
	/**
	 * 预览类型，PreviewWebViewClient 读它决定是否转到登录
	 */
	String tagType;
	/**
	 * 最后打开的页面地址，登录回来后重新加载
	 */
	String resultUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_businesscard_preview);

		// Overwritten by every new preview; onDestroy clears it only while it still points at this
		// instance.
		context = this;
		if (getIntent() != null) {
			tagUrl = getIntent().getStringExtra("tag_url");
			tagType = getIntent().getStringExtra("tag");
			tagInfo = getIntent().getStringExtra("tag_info");
		}

		initWebView();

		// Must come after initWebView, which assigns webView; called earlier it would hit a null
		// field.
		loadPostData(tagUrl);
	}

	/**
	 * post数据加载
	 */
	private void loadPostData(String url) {
		// postUrl sends the bytes unchanged as a form body, so each value inside tagInfo must
		// already be URL-encoded; the body is the same on every call, whatever url is passed.
		webView.postUrl(ServerApiClient.serverUrl(url), EncodingUtils.getBytes(tagInfo, "UTF-8"));
		webView.requestFocus(); // 让wv在触屏模式下能获取焦点
	}

	/**
	 * webView展示
	 */
	private void initWebView() {
		backView = (ImageView) findViewById(R.id.comment_back);
		backView.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.webView);
		// 设置支持javascript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false); // 不支持缩放
		// 滚动条展示形式
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebViewClient(new PreviewWebViewClient(this));
		webView.setWebChromeClient(new PreviewChromeClient(this));
	}

	/**
	 * 从登录页（请求码 900）带回 web=web 时，重新提交最后打开的页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 900:
			if (data != null) {
				String web = data.getStringExtra("web");
				// A null extra or any other value leaves the current page as it is.
				if (web != null && web.equals("web")) {
					loadPostData(resultUrl);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Skips the reset when a newer preview has already taken the static slot, so that instance
		// keeps its reference.
		if (context == this) {
			context = null;
		}
		super.onDestroy();
	}
}
