/*
 * Drives the leaflet publish task and shows progress at start. On success it saves the share title
 * and the links the server returned into preferences, then opens the share dialog. On failure it
 * hides progress and either asks the user to log in again for tag "-1" or toasts the error text.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.PublishResult2;
import com.dormevio.task.TaskCallback;

class LeafletPublishCallback implements TaskCallback<PublishResult2> {
	final PublishLeafletEditActivity activity;

	LeafletPublishCallback(PublishLeafletEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	/**
	 * The result is used without a null check, so the task must deliver a non-null PublishResult2
	 * on success.
	 */
	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, PublishResult2 result) {
		activity.showToast("发布成功");
		activity.hideProgress();

		// The share title comes from the activity's current title, not from the result.
		activity.shareTitle = activity.title;
		// share_url is written unconditionally. Each platform key below is written only when its
		// URL is non-null, so an earlier saved value for that platform stays in place.
		activity.shareUrl = result.getWeixinUrl();
		activity.prefs.edit().putString("share_title", activity.shareTitle).commit();
		activity.prefs.edit().putString("share_url", activity.shareUrl).commit();
		if (result.getWeixinUrl() != null) {
			activity.prefs.edit().putString("weixintag", result.getWeixinUrl()).commit();
		}
		if (result.getQqUrl() != null) {
			activity.prefs.edit().putString("qqtag", result.getQqUrl()).commit();
		}
		if (result.getSinaUrl() != null) {
			activity.prefs.edit().putString("sinatag", result.getSinaUrl()).commit();
		}
		if (result.getRenrenUrl() != null) {
			activity.prefs.edit().putString("renrentag", result.getRenrenUrl()).commit();
		}
		if (result.getDoubanUrl() != null) {
			activity.prefs.edit().putString("doubantag", result.getDoubanUrl()).commit();
		}
		if (result.getKaixinUrl() != null) {
			activity.prefs.edit().putString("kaixintag", result.getKaixinUrl()).commit();
		}
		if (result.getCopyUrl() != null) {
			activity.prefs.edit().putString("copytag", result.getCopyUrl()).commit();
		}
		// Each commit() above finishes writing before the next line runs, so every saved value is
		// stored before the share dialog is opened.
		activity.showShareDialog(false, null, false);
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String content, String tag) {
		activity.hideProgress();
		if (tag != null && tag.equals("-1")) {
			new AlertDialog.Builder(activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", new LeafletEditLoginConflictListener(this)).show();
		} else if (content != null && content.length() > 0) {
			activity.showToast(content);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}
}
