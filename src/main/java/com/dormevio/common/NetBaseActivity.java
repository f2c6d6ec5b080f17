package com.dormevio.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.f;
import com.a.a.b.g;
import com.a.a.b.h;

/**
 * Subclasses get imageLoader and displayOptions only after super.onCreate runs, so displayImage
 * must not be called earlier.
 */
public abstract class NetBaseActivity extends Activity {

	protected g imageLoader;
	protected d_2 displayOptions;

	private ProgressDialog progressDialog;
	
	private f optionsBuilder;
	
	public void displayImage(ImageView icon,String path){
		// A path holding the literal text "null" is treated as missing, the same as a null path.
		if(path != null && !"null".equals(path)){
			imageLoader.a(path ,icon ,displayOptions);
		}else{
			// 默认图片
			icon.setImageResource(2130837537);
			Logger.error("ImageAsyncLoaderActivity", "url is null");
		}
	}
	
	/**
	 * One dialog per activity, created on the first call and reused afterwards.
	 */
	public void showProgress(){
		if(progressDialog != null){
			progressDialog.show();
		}else{
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("请稍候...");
			progressDialog.show();
		}
	}
	
	/**
	 * Does nothing if showProgress was never called or the dialog is already hidden.
	 */
	public void hideProgress(){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		imageLoader = g.a();
		imageLoader.a(h.a(this));

		optionsBuilder = new f();
		optionsBuilder.a();
		optionsBuilder.b();
		displayOptions = optionsBuilder.c();
	}

	@Override
	protected void onStop() {
		imageLoader.b();
		
		super.onStop();
	}
}
