/*
 * Confirm button of the publish screen's re-login dialog: starts LoginActivity with extra tag
 * "log_conflict", reaching the activity and its context through the owning callback.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

// 登录页面跳转
final class PublishCardLoginDialogListener implements android.content.DialogInterface.OnClickListener {
	final PublishCardCallback2 callback;
	
	PublishCardLoginDialogListener(PublishCardCallback2 callback) {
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
