/*
 * Shows a preview page in a WebView by POSTing a form body to a server endpoint. onCreate
 * configures the WebView, with JavaScript on and zoom off, and hands page, chrome and download
 * events to helper classes built with this activity. It then calls loadPostData. A static field
 * exposes the current instance while it is alive.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;

import org.apache.http.util.EncodingUtils;

/**
 * 电子名片的预览发布界面
 *
 */
@SuppressLint("SetJavaScriptEnabled")
public class PublishBusinesscardPreviewActivity extends NetBaseActivity implements View.OnClickListener{
	private ImageView backView;
	private WebView webView;
	/**
	 * Set to the newest instance in onCreate; onDestroy clears it only if it still points to that
	 * instance, so a newer instance's reference survives.
	 */
	public static Context context;
	SharedPreferences prefs;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_businesscard_preview);
        
		context = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		initWebView();
		
		// Must follow initWebView, which assigns webView.
		loadPostData();
    }
   
    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
	   * post数据加载
	   */
	private void loadPostData() {
		     // A form-encoded body with the fields txtName, QueryTypeLst and CertificateTxt set to
		     // fixed values, sent as UTF-8 bytes through postUrl.
		     String postData = "txtName="+"zzz"+
		    		 "&QueryTypeLst="+"1"+
		    		 "&CertificateTxt="+"dsds";
		     webView.postUrl("http://cardapi.example/index.php/business_card/see_manage", EncodingUtils.getBytes(postData, "UTF-8"));  
		     webView.requestFocus(); // 让wv在触屏模式下能获取焦点
	}
    /**
     * webView展示
     * **/
    private void initWebView(){
    	backView = (ImageView)findViewById(R.id.comment_back);
    	backView.setOnClickListener(this);
    	
    	webView = (WebView) findViewById(R.id.webView);
		// 设置支持javascript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false); // 不支持缩放
		//滚动条展示形式
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// Page-load callbacks go to PreviewWebViewClient2, downloads to WebDownloadListener and
		// chrome events such as titles or progress to PreviewWebChromeClient.
		webView.setWebViewClient(new PreviewWebViewClient2(this));
		//下载监听
		webView.setDownloadListener(new WebDownloadListener(this));
		webView.setWebChromeClient(new PreviewWebChromeClient(this));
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
		if (context == this) {
			context = null;
		}
		super.onDestroy();
	}
}
