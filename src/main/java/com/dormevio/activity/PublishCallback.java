/*
 * Reacts to the publish task. onStart shows progress. onSuccess stores the share title, the share
 * URL and each per-platform tag the server returned in shared preferences, then hands the new
 * publish id to loadTag. onFailure either forces a relogin for code "-1" or shows the server's
 * message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import com.dormevio.model.PublishResult2;
import com.dormevio.task.TaskCallback;

class PublishCallback implements
		TaskCallback<PublishResult2> {

	final PublishLeafletEditActivity activity;

	PublishCallback(PublishLeafletEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, PublishResult2 result) {
		activity.showToast("发布成功");
		activity.hideProgress();

		// The title is captured at success time, so later edits to activity.title do not change
		// the stored share title.
		activity.shareTitle = activity.title;
		activity.shareUrl = result.getShareUrl();
		// Each key is committed in its own synchronous edit, so keys written before a failing
		// commit stay saved.
		activity.prefs.edit()
				.putString("share_title",
						activity.shareTitle)
				.commit();
		activity.prefs.edit()
				.putString("share_url", activity.shareUrl).commit();

		// A tag the server leaves null is not written, so the key keeps any value stored by an
		// earlier publish.
		if (result.getWeixinTag() != null) {
			activity.prefs.edit()
					.putString("weixintag", result.getWeixinTag())
					.commit();
		}
		if (result.getQqTag() != null) {
			activity.prefs.edit()
					.putString("qqtag", result.getQqTag())
					.commit();
		}
		if (result.getSinaTag() != null) {
			activity.prefs.edit()
					.putString("sinatag", result.getSinaTag())
					.commit();
		}
		if (result.getRenrenTag() != null) {
			activity.prefs.edit()
					.putString("renrentag", result.getRenrenTag())
					.commit();
		}
		if (result.getDoubanTag() != null) {
			activity.prefs.edit()
					.putString("doubantag", result.getDoubanTag())
					.commit();
		}
		if (result.getKaixinTag() != null) {
			activity.prefs.edit()
					.putString("kaixintag", result.getKaixinTag())
					.commit();
		}
		// copytag holds the same value as share_url whenever the server sends a URL.
		if (result.getShareUrl() != null) {
			activity.prefs.edit()
					.putString("copytag", result.getShareUrl())
					.commit();
		}

		// Runs last, after every preference has been committed.
		activity.loadTag(result.getPublishId());
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task,
			Throwable error, String message, String code) {
		activity.hideProgress();
		// Only code "-1" forces a relogin, and the dialog cannot be dismissed except through its
		// button.
		if (code != null && code.equals("-1")) {
			new AlertDialog.Builder(activity.context)
					.setTitle("请重新登录")
					.setCancelable(false)
					.setPositiveButton("确定",
							new PublishLoginRedirectListener(this))
					.show();
		} else {

			// Any other failure shows the server message; a null or empty message shows no toast.
			if (message != null && message.length() > 0) {
				activity.showToast(message);
			} else if ("" != null && "".length() > 0) {
				activity.showToast("");
			}
		}
	}
}
