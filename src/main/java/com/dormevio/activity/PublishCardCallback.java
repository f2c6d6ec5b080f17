/*
 * Handles the result of publishing a business card. On success it keeps the returned PublishResult
 * on the activity and saves each non-null share tag and the share URL to preferences. It then
 * starts the share step and hides the progress indicator shown in onStart.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.PublishResult;
import com.dormevio.task.TaskCallback;

//发布名片
class PublishCardCallback implements TaskCallback<PublishResult> {

	final PublishBusinesscardActivity activity;

	PublishCardCallback(PublishBusinesscardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, PublishResult result) {
		activity.showToast("发布成功");
		activity.cardStore = result;
		// The share URL is the result's weixin tag, and it is saved under "share_url" further
		// down.
		activity.shareTitleUrl = activity.cardStore.getWeixinTag();

		// Each tag is written only when it is present. A missing tag never removes a value stored
		// by an earlier publish, so that older value stays in place.
		if (result.getWeixinTag() != null) {
			activity.preferences.edit()
					.putString("weixintag", result.getWeixinTag()).commit();
		}
		if (result.getQqTag() != null) {
			activity.preferences.edit().putString("qqtag", result.getQqTag())
					.commit();
		}
		if (result.getSinaTag() != null) {
			activity.preferences.edit().putString("sinatag", result.getSinaTag())
					.commit();
		}
		if (result.getRenrenTag() != null) {
			activity.preferences.edit()
					.putString("renrentag", result.getRenrenTag()).commit();
		}
		if (result.getDoubanTag() != null) {
			activity.preferences.edit()
					.putString("doubantag", result.getDoubanTag()).commit();
		}
		if (result.getKaixinTag() != null) {
			activity.preferences.edit()
					.putString("kaixintag", result.getKaixinTag()).commit();
		}
		if (result.getCopyTag() != null) {
			activity.preferences.edit().putString("copytag", result.getCopyTag())
					.commit();
		}
		// Every edit is committed on its own, so each key is already on disk before share runs.
		activity.preferences.edit()
				.putString("share_url", activity.shareTitleUrl).commit();
		activity.share(false, null, false);
		
		activity.hideProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, String errorCode) {
		activity.hideProgress();
		// An errorCode of "-1" shows a non-cancelable "please log in again" dialog that leads to
		// the login screen. Otherwise a non-empty server message is shown as a toast.
		if (errorCode != null && errorCode.equals("-1")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
			builder.setTitle("请重新登录").setCancelable(false).setPositiveButton("确定",
					new PublishLoginListener(this)).show();
		} else {
			if (message != null && message.length() > 0) {
				activity.showToast(message);
			} else if ("" != null && "".length() > 0) {
				activity.showToast("");
			}
		}

	}

}
