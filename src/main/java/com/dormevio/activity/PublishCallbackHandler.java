/*
 * Reacts to the publish task for an edited business card. onStart shows the activity's progress.
 * onSuccess stores the reply and its per-platform share links, then opens the share dialog.
 * onFailure hides progress and then either asks for a new login or shows the server message. The
 * preference keys written here are the ones ShareCustomizer reads when it builds each platform's
 * share content.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.PublishResult;
import com.dormevio.task.TaskCallback;

//修改名片
class PublishCallbackHandler implements TaskCallback<PublishResult> {

	final ManageBusinesscardEditActivity activity;

	PublishCallbackHandler(ManageBusinesscardEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, PublishResult result) {
		activity.showToast("发布成功");
		// 返回名片页时刷新
		activity.returnTag = true;
		activity.cardDraft = result;
		activity.shareTitleUrl = result.getWeixinTag();
		// Each link is written only when present, so a link stored by an earlier publish survives
		// a reply that lacks it.
		if (result.getWeixinTag() != null) {
			activity.prefs.edit().putString("weixintag", result.getWeixinTag()).commit();
		}
		if (result.getQqTag() != null) {
			activity.prefs.edit().putString("qqtag", result.getQqTag()).commit();
		}
		if (result.getSinaTag() != null) {
			activity.prefs.edit().putString("sinatag", result.getSinaTag()).commit();
		}
		if (result.getRenrenTag() != null) {
			activity.prefs.edit().putString("renrentag", result.getRenrenTag()).commit();
		}
		if (result.getDoubanTag() != null) {
			activity.prefs.edit().putString("doubantag", result.getDoubanTag()).commit();
		}
		if (result.getKaixinTag() != null) {
			activity.prefs.edit().putString("kaixintag", result.getKaixinTag()).commit();
		}
		if (result.getCopyTag() != null) {
			activity.prefs.edit().putString("copytag", result.getCopyTag()).commit();
		}
		// Written even when the WeChat link is null; SharedPreferences treats a null putString as
		// removing share_url.
		activity.prefs.edit().putString("share_url", activity.shareTitleUrl).commit();
		activity.showShareDialog(false, null, false);
		activity.hideProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, String errorCode) {
		activity.hideProgress();
		// Error code "-1" wins over any message; the dialog cannot be cancelled, so the user has
		// to go through LoginRedirectListener.
		if (errorCode != null && errorCode.equals("-1")) {
			new AlertDialog.Builder(activity.context).setTitle("请重新登录").setCancelable(false)
					.setPositiveButton("确定", new LoginRedirectListener(this)).show();
		} else if (message != null && message.length() > 0) {
			activity.showToast(message);
		}
	}

}
