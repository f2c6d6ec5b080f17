/*
 * Shows the user's yellow page in a WebView, with share, edit and statistics buttons. Creation
 * initialises ShareSDK, writes the default share title, image and URL to SharedPreferences,
 * configures the WebView and starts SettingTask with YellowPageShareCallback. Editing returns
 * through request 121 and reloads the page on success. Each ShareSDK callback posts a message
 * whose arg1 is 1, 2 or 3 through UIHandler to handleMessage, which turns it into a toast.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.renren.Renren;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.PageModel;
import com.dormevio.task.SettingTask;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * 我的黄页：显示服务器给出的黄页地址，可分享、编辑、查看统计
 */
@SuppressLint("SetJavaScriptEnabled")
public class ManageYellowPageActivity extends NetBaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {

	/**
	 * showShareDialog passes this static to oks.show. onDestroy clears it only while it still
	 * points to this instance, so a newer instance keeps its value.
	 */
	static Context context;
	private Toast toast;
	SharedPreferences preferences;
	WebView webView;
	PageModel dataModel;
	/**
	 * 黄页地址（服务器返回）
	 */
	String pageTitle;
	/**
	 * Defaults used by the share menu and copied into SharedPreferences in onCreate.
	 */
	String shareTitle = "黄页";
	String shareUrl = "http://api.example/upload/2014-09/09/thumb_-74ff7.png";
	String shareImageUrl = "http://api.example/upload/2014-09/09/thumb_-74ff7.png";
	private String userId;

	final void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}

	private void loadPage() {
		// Runs on creation and after a successful edit; each call starts a fresh request for the
		// same user id.
		new SettingTask(new YellowPageShareCallback(this)).execute(userId);
	}

	/** 打开分享菜单 */
	private void showShareDialog() {
		OnekeyShare oks = new OnekeyShare();
		oks.setCallback(this);
		oks.setTitle(shareTitle);
		oks.setTitleUrl(shareUrl);
		oks.setText(shareUrl);
		oks.setImagePath("");
		oks.setImageUrl(shareImageUrl);
		oks.setUrl(shareImageUrl);
		oks.setFilePath("");
		oks.setComment(shareTitle);
		oks.setSilent(false);
		oks.setShareFromQQAuthSupport(false);
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		oks.setShareContentCustomizeCallback(new ShareCustomizer());
		// 人人网用自定义图标分享
		oks.addHiddenPlatform(Renren.NAME);
		oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.drawable.share_renren),
				BitmapFactory.decodeResource(getResources(), R.drawable.share_renren), "人人网",
				new RenrenShareListener2(this));
		oks.show(context);
	}

	private void initViews() {
		findViewById(R.id.back_button).setOnClickListener(this);
		findViewById(R.id.leaflet_button).setOnClickListener(this);
		findViewById(R.id.edit_button).setOnClickListener(this);
		findViewById(R.id.share_button).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webView);
		// JavaScript, DOM storage and database storage are enabled for the page;
		// LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even a stale one.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebViewClient(new YellowPageWebViewClient(this));
		webView.setWebChromeClient(new YellowPageChromeClient(this));
	}

	@Override
	public boolean handleMessage(Message msg) {
		// arg1：1 成功，2 失败，3 取消
		switch (msg.arg1) {
		case 1:
			showToast("分享成功");
			break;
		case 2:
			showToast("分享失败");
			break;
		case 3:
			showToast("分享取消");
			break;
		}
		// Returning false lets the handler's own handleMessage run as well.
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 编辑黄页返回
		case 121:
			// Reloads only when the editor returns tag true; cancelling, or getting no data back,
			// leaves the page as it is.
			if (data != null && data.getBooleanExtra("tag", false)) {
				loadPage();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.leaflet_button:
			Intent intent = new Intent();
			intent.setClass(this, ManageLeafletFenxiActivity.class);
			intent.putExtra("tag", "2");
			startActivity(intent);
			break;
		case R.id.edit_button:
			Intent intent2 = new Intent();
			intent2.setClass(this, ManageYellowPageEditActivity.class);
			startActivityForResult(intent2, 121);
			break;
		case R.id.share_button:
			showShareDialog();
			break;
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// The three share listeners all use what 2 and differ only in arg1, with the action in
		// arg2; handleMessage switches on arg1 alone.
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_yellowpage);
		ShareSDK.initSDK(this);
		context = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		userId = preferences.getString("UID", "");
		// 默认分享内容，服务器返回后覆盖
		preferences.edit().putString("share_title", shareTitle).commit();
		preferences.edit().putString("share_image_url", shareImageUrl).commit();
		preferences.edit().putString("share_url", shareUrl).commit();
		initViews();
		loadPage();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the initSDK call in onCreate.
		ShareSDK.stopSDK();
		if (context == this) {
			context = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancelling on stop keeps a pending toast from appearing over other screens.
		if (toast != null) {
			toast.cancel();
		}
	}
}
