/*
 * Shows the web page for one recommended item and lets the user share it through ShareSDK's
 * one-key share dialog. onCreate starts ShareSDK, stores this activity in the static
 * activityContext and reads the title tag and page address from the intent; initViews then sets
 * the title, configures the WebView and posts the address. Each share outcome reaches one of the
 * PlatformActionListener methods. That method packs the outcome code into a Message and hands it
 * to UIHandler with this activity as callback, so handleMessage turns it into a toast. onDestroy
 * stops ShareSDK and clears activityContext only while it still refers to this instance.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.renren.Renren;

import com.dormevio.R;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * 
 * 描述：推荐 - 详情
 */
@SuppressLint("SetJavaScriptEnabled")
public class RecommendInfoActivity extends Activity implements View.OnClickListener,Handler.Callback, PlatformActionListener {
	/**
	 * Set in onCreate and used by showShareDialog as the context for the dialog. Because it is
	 * static, it holds whichever instance was created last, across all instances.
	 */
	public static Context activityContext;
	
	private ImageView backButton;		//返回按钮
	private TextView titleView;			//标题
	private TextView shareButton;		//分享
	private WebView webView;
	
	SharedPreferences preferences;		//首选项
	/**
	 * Selects the title in initViews: 0 recruitment, 1 building materials, 2 leaflet, any other
	 * value the literal 详情. It stays 0 when the intent has no recommend_infotag extra.
	 */
	int infoTag = 0;
	private Toast toast;
    /**
     * These three values are fixed, and showShareDialog puts them into every share; nothing in
     * this class changes them.
     */
    String shareTitle = "示例应用";
    String shareTitleUrl = "http://img.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg";
    String shareUrl = "http://img.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg";
	
	/**
	 * Comes from the tag_url extra and is posted to the WebView once, in initViews; it is null
	 * when the extra is absent.
	 */
	private String tagUrl;
	/**
	 * Posted to the WebView when request 900 returns web=web. This class never assigns it; it is
	 * package-visible, so other classes in the package can.
	 */
	String redirectUrl;

	/**
	 * 描述：显示Toast
	 */
	private void showToast(String text) {
		// A single Toast is created lazily and reused, so a new message replaces the text on
		// screen instead of stacking toasts; onStop cancels it.
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.title_view);
		shareButton = (TextView) findViewById(R.id.share_button);
		shareButton.setOnClickListener(this);
		
		if (infoTag == 0) {
			titleView.setText(getResources().getString(R.string.recruitment));
		} else if (infoTag == 1) {
			titleView.setText(getResources().getString(R.string.building_materials));
		} else if (infoTag == 2) {		//传单
			titleView.setText(getResources().getString(R.string.leaflet));
		} else {						//默认显示“详情”
			titleView.setText("详情");
		}

		webView = (WebView) findViewById(R.id.recommend_info_web);
        // JavaScript, file access, zoom, DOM storage and database storage are enabled;
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, before going to the
        // network.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// Navigation, chrome events and downloads go to three separate listener objects, each
		// given this activity.
		webView.setWebViewClient(new RecommendInfoWebViewClient(this));    
        webView.setWebChromeClient(new RecommendInfoWebChromeClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));
        // The page is requested with postUrl and no post data.
        webView.postUrl(tagUrl, null);
        webView.requestFocus();
	}
	
	/**
	 * isDirectShare turns on silent mode, a non-null platform limits the share to that platform,
	 * and builtInIcon false attaches shareUrl as the image. Because this activity is set as the
	 * callback, each result returns through onComplete, onError or onCancel.
	 */
	private void showShareDialog(boolean isDirectShare, String platform, boolean builtInIcon) {
		OnekeyShare oks = new OnekeyShare();
		oks.setCallback(this);
		oks.setTitle(shareTitle);
		oks.setTitleUrl(shareTitleUrl);
		// An image is attached only when builtInIcon is false. The share button passes false, so
		// its shares carry the remote image.
		if (!builtInIcon) {
			oks.setImagePath("");
			oks.setImageUrl(shareUrl);
		}
		oks.setUrl(shareUrl);
		oks.setFilePath("");
		oks.setComment("");
		oks.setSilent(isDirectShare);
		oks.setShareFromQQAuthSupport(false);
		
		//设置样式主题
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		//快捷分享项目
		if (platform != null) {
			oks.setPlatform(platform);
		}
		//改成对话框
		oks.setDialogMode();
		//关闭SSO授权
		oks.disableSSOWhenAuthorize();
		oks.setShareContentCustomizeCallback(new ShareCustomizer());
		// The SDK's own Renren entry is hidden and replaced by a custom entry that uses the
		// launcher icon and sends clicks to RenrenShareClickListener5.
		oks.addHiddenPlatform(Renren.NAME);
		oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), "人人网", new RenrenShareClickListener5(this));
		// Uses the static field, which onCreate set to this activity.
		oks.show(activityContext);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.share_button:
			showShareDialog(false, null, false);
			break;
		case R.id.edit_card_button:
			Intent intent=new Intent();
			intent.setClass(this, ManageBusinesscardEditActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_info);
		
		//在使用SDK各个功能之前调用
		ShareSDK.initSDK(this);
		//设置连接超时时间
		ShareSDK.setConnTimeout(20000);
		//设置读取超时时间
		ShareSDK.setReadTimeout(20000);
		
		// Must be set before initViews, because any share dialog opened afterwards is shown with
		// this context.
		activityContext = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(activityContext);
		
		// When an extra is missing, infoTag stays 0 and tagUrl stays null.
		if (getIntent() != null) {
			infoTag = getIntent().getIntExtra("recommend_infotag", 0);
			tagUrl = getIntent().getStringExtra("tag_url");
		}
		
		// Runs after the extras are read, because the title depends on infoTag and the first load
		// depends on tagUrl.
		initViews();
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancelling here removes a pending share-result toast once the screen is no longer
		// visible.
		if (toast != null) {
			toast.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		//在使用SDK各个功能完成之后调用
		ShareSDK.stopSDK();
		// A newer instance may already have replaced the static reference; this check leaves that
		// newer value in place.
		if (activityContext == this) {
			activityContext = null;
		}
		super.onDestroy();
	}
	
	
	@Override
	public void onCancel(Platform arg0, int arg1) {
		// Every share callback builds the same message shape: what 2, arg1 the outcome code, arg2
		// the SDK action code and obj the platform. handleMessage reads only arg1.
		Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 3;
        msg.arg2 = arg1;
        msg.obj = arg0;
        UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 1;
        msg.arg2 = arg1;
        msg.obj = arg0;
        UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		arg2.printStackTrace();
        // After the stack trace is printed, obj carries the Throwable instead of the Platform.
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 2;
        msg.arg2 = arg1;
        msg.obj = arg2;
        UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The outcome codes are 1 from onComplete, 2 from onError and 3 from onCancel; any other
		// value shows nothing.
		switch (msg.arg1) {
        case 1: {
        	// 成功
        	showToast("分享成功");
        	System.out.println("分享回调成功------------");
        } break;
        case 2: {
        	// 失败
        	showToast("分享失败");
        } break;
        case 3: {
        	// 取消
        	showToast("分享取消");
        } break;
        }
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// For request 900, redirectUrl is reloaded only when the returned intent has web equal to
		// "web". resultCode is not checked, and a null intent is ignored.
		switch (requestCode) {
		case 900:
			if (intent != null) {
        		String web = intent.getStringExtra("web");
        		if (web != null && web.equals("web")) {
        			webView.postUrl(redirectUrl, null);
        		}
        	}
			break;
		default:
			break;
		}
	}
}
