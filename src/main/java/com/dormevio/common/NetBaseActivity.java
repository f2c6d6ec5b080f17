/*
 * Base activity that gives subclasses a shared image loader with memory and disk caching, plus one
 * reusable progress dialog. onCreate must run before displayImage, because it initialises
 * imageLoader and displayOptions. onStop calls imageLoader.stop() before handing on to the
 * superclass. showProgress creates the dialog lazily on first use and reuses the same instance
 * afterwards, while hideProgress dismisses it only when it is showing.
 */
package com.dormevio.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public abstract class NetBaseActivity extends Activity {

	protected ImageLoader imageLoader;
	protected DisplayImageOptions displayOptions;

	private ProgressDialog progressDialog;
	
	private DisplayImageOptions.Builder optionsBuilder;
	
	public void displayImage(ImageView icon,String path){
		// A real null and the literal text "null" both skip loading and show the built-in
		// placeholder resource instead.
		if(path != null && !"null".equals(path)){
			imageLoader.displayImage(path ,icon ,displayOptions);
		}else{
			// 默认图片
			icon.setImageResource(2130837537);
			Logger.error("ImageAsyncLoaderActivity", "url is null");
		}
	}
	
	public void showProgress(){
		if(progressDialog != null){
			progressDialog.show();
		}else{
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("请稍候...");
			progressDialog.show();
		}
	}
	
	public void hideProgress(){
		// The null and isShowing checks let hideProgress be called before any showProgress, or
		// twice in a row, without error.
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
		
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		displayOptions = optionsBuilder.build();
	}

	@Override
	protected void onStop() {
		imageLoader.stop();
		
		super.onStop();
	}
}
