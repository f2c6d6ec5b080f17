/*
 * Receives the result of a share-configuration task for ManageBusinesscardActivity and shows the
 * activity's progress indicator around it. On success it keeps the ShareConfig on the activity and
 * copies each platform tag into the activity's preferences. It then loads the card page in the
 * WebView. On failure it either asks the user to log in again or toasts the error message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.ShareConfig;
import com.dormevio.task.TaskCallback;

class BusinessCardTaskCallback implements TaskCallback<ShareConfig> {
	final ManageBusinesscardActivity activity;
	
	BusinessCardTaskCallback(ManageBusinesscardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, ShareConfig result) {
		if (result != null) {
			activity.extraText = result.getCardUrl();
			activity.cardHelper = result;
			activity.shareUrl = activity.cardHelper.getWeixinTag();
			
			// Each tag is saved under its own key. Share handlers such as RenrenShareListener3
			// read these keys back and fall back to activity fields when a key is missing.
			activity.prefs.edit().putString("weixintag", activity.cardHelper.getWeixinTag()).commit();
			activity.prefs.edit().putString("qqtag", activity.cardHelper.getQqTag()).commit();
			activity.prefs.edit().putString("sinatag", activity.cardHelper.getSinaTag()).commit();
			activity.prefs.edit().putString("renrentag", activity.cardHelper.getRenrenTag()).commit();
			activity.prefs.edit().putString("doubantag", activity.cardHelper.getDoubanTag()).commit();
			activity.prefs.edit().putString("kaixintag", activity.cardHelper.getKaixinTag()).commit();
			activity.prefs.edit().putString("copytag", activity.cardHelper.getCopyTag()).commit();
			activity.prefs.edit().putString("share_url", activity.shareUrl).commit();
		}
		// This runs even when result is null, so the page is then posted to whatever extraText
		// already held.
		activity.webView.postUrl(activity.extraText, null);
		activity.webView.requestFocus();
		activity.hideProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable t, String strMsg, String strError) {
		activity.hideProgress();
		// Error code -1 is treated as a login conflict and shows a non-cancelable dialog whose
		// confirm button goes through BusinessCardLoginConflictListener2.
		if(strError != null && strError.equals("-1"))
		{
			new AlertDialog.Builder(ManageBusinesscardActivity.appContext).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", 
			new BusinessCardLoginConflictListener2(this)).show();
		} 
		else if(strMsg != null && strMsg.length() > 0) 
		{
			activity.showToast(strMsg);
		} 
		else if ("" != null && "".length() > 0) 
		{
			activity.showToast("");
		}
	}
}
