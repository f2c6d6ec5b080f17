/*
 * Confirm button of the load-more re-login dialog: starts LoginActivity with tag "log_conflict",
 * reaching the activity and its context through the owning load-more callback.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

// 登录页面跳转
final class RecommendCardLoadMoreLoginListener implements android.content.DialogInterface.OnClickListener {
	final RecommendCardLoadMoreCallback callback;
	
	RecommendCardLoadMoreLoginListener(RecommendCardLoadMoreCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();  
	    intent.setClass(callback.activity.context, LoginActivity.class);
	    intent.putExtra("tag", "log_conflict");
	    callback.activity.startActivity(intent);
	}
} ;
