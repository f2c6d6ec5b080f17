/*
 * Sets up a business-card screen with a WebView, navigation buttons and a ShareSDK one-key share
 * menu. onCreate starts ShareSDK, reads the stored UID, saves the default share title and URLs to
 * default preferences, wires the views, and then runs a ShareConfigTask for that UID. Share
 * results come in through the PlatformActionListener callbacks, which post messages via UIHandler
 * to handleMessage; its arg1 picks the toast text. The edit screen is opened for a result with
 * request code 121, and a true "tag" extra on return reloads the WebView. The static appContext
 * holds the running instance and is cleared on destroy only if it still points to this one.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.renren.Renren;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.ShareConfig;
import com.dormevio.task.ShareConfigTask;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

@SuppressLint("SetJavaScriptEnabled")
public class ManageBusinesscardActivity extends NetBaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {

    private Toast toast;
    /**
     * Set in onCreate and used by showShareDialog as the context for oks.show, so sharing depends
     * on onCreate having run.
     */
    public static Context appContext;
    private ImageView backButton;
    private RelativeLayout leafletButton;
    private RelativeLayout editButton;
    SharedPreferences prefs;
    private RelativeLayout shareButton;
    ShareConfig cardHelper;
    WebView webView;
    private String userId;
    /**
     * These defaults are written to preferences under share_title, share_image_url and share_url
     * in onCreate.
     */
    String shareTitle = "名片";
    String shareUrl = "http://api.example/upload/2014-09/09/thumb_-74ff7.png";
    String shareImageUrl = "http://api.example/upload/2014-09/09/thumb_-74ff7.png";
    String extraText;

    private void loadUserProfile() {
        // Runs asynchronously with the UID read in onCreate; BusinessCardTaskCallback receives the
        // result.
        ShareConfigTask task = new ShareConfigTask(new BusinessCardTaskCallback(
                this));
        task.execute(userId);
    }

    /** 显示toast */
    final void showToast(String text) {
        // One Toast is created lazily and reused, so a new message replaces the current text
        // instead of queueing another toast.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), "",
                    Toast.LENGTH_LONG);
        }
        toast.setText(text);
        toast.show();
    }

    /** 打开分享菜单 */
    private void showShareDialog(boolean directShare, String platform,
            boolean shareAll) {
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(this);

        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareUrl);
        // The share button passes false here, so its shares always carry shareImageUrl.
        if (!shareAll) {
            oks.setImagePath("");
            oks.setImageUrl(shareImageUrl);
        }
        oks.setUrl(shareImageUrl);
        oks.setFilePath("");
        oks.setComment(shareTitle);

        oks.setSilent(directShare);
        oks.setShareFromQQAuthSupport(false);

        oks.setTheme(OnekeyShareTheme.CLASSIC);

        // The share button passes null, so no platform is preset.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setShareContentCustomizeCallback(new ShareCustomizer());
        // Renren is hidden from the built-in list and added back as a custom logo, so its clicks
        // go to RenrenShareListener3.
        oks.addHiddenPlatform(Renren.NAME);

        Bitmap logoZh = BitmapFactory.decodeResource(getResources(),
                R.drawable.share_renren);
        oks.setCustomerLogo(logoZh,
                BitmapFactory.decodeResource(getResources(),
                        R.drawable.share_renren), "人人网",
                new RenrenShareListener3(this));

        oks.show(appContext);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        leafletButton = (RelativeLayout) findViewById(R.id.leaflet_button);
        leafletButton.setOnClickListener(this);
        editButton = (RelativeLayout) findViewById(R.id.edit_button);
        editButton.setOnClickListener(this);
        shareButton = (RelativeLayout) findViewById(R.id.share_button);
        shareButton.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.businesscard_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Cached content is used whenever it exists, so edits only show after the explicit reload
        // in onActivityResult.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // enable Web Storage: localStorage, sessionStorage
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new TelLinkWebViewClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));
        webView.setWebChromeClient(new JsAlertChromeClient(this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The arg1 codes come from the callbacks: 1 from onComplete, 2 from onError, 3 from
        // onCancel. Any other value shows nothing, and what is not checked.
        switch (msg.arg1) {
        case 1:
            showToast("分享成功");
            System.out.println("分享回调成功------------");
            break;
        case 2:
            showToast("分享失败");
            break;
        case 3:
            showToast("分享取消");
            break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 121:
            // data is null when the editor finishes without a result, and a missing extra counts
            // as false, so in both cases nothing reloads.
            if (data != null && data.getBooleanExtra("tag", false)) {
                webView.reload();
            }
            break;
        }
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        // Each listener callback only builds a Message and hands it to UIHandler, so the toast is
        // shown from handleMessage and not inside the callback.
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 3;
        msg.arg2 = arg1;
        msg.obj = arg0;
        UIHandler.sendMessage(msg, this);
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
            // The leaflet screen is started with tag "1" and no result is expected, unlike the
            // edit screen.
            intent.putExtra("tag", "1");
            startActivity(intent);
            break;
        case R.id.edit_button:
            Intent intent2 = new Intent();
            intent2.setClass(this, ManageBusinesscardEditActivity.class);
            // Request code 121 must match the case in onActivityResult, or the reload after
            // editing never happens.
            startActivityForResult(intent2, 121);
            break;
        case R.id.share_button:// 分享
            showShareDialog(false, null, false);
            break;
        }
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_businesscard);
        cardHelper = new ShareConfig();
        // ShareSDK must be initialised before showShareDialog can run; both timeouts are 20000 ms,
        // that is 20 seconds.
        ShareSDK.initSDK(this);
        ShareSDK.setConnTimeout(20000);
        ShareSDK.setReadTimeout(20000);
        appContext = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        userId = this.prefs.getString("UID", "");
        // Each value gets its own edit and a synchronous commit on the main thread.
        this.prefs.edit().putString("share_title", shareTitle).commit();
        this.prefs.edit().putString("share_image_url", shareImageUrl).commit();
        this.prefs.edit().putString("share_url", shareUrl).commit();
        initViews();
        loadUserProfile();
    }

    @Override
    protected void onDestroy() {
        // Paired with initSDK in onCreate. appContext is cleared only when it still refers to this
        // instance, so a newer instance's value is kept.
        ShareSDK.stopSDK();
        if (appContext == this) {
            appContext = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        arg2.printStackTrace();
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 2;
        msg.arg2 = arg1;
        // Unlike the other callbacks, obj holds the Throwable rather than the Platform;
        // handleMessage reads neither.
        msg.obj = arg2;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels a toast that is still showing so it does not stay on screen after the activity
        // is hidden.
        if (toast != null) {
            toast.cancel();
        }
    }
}
