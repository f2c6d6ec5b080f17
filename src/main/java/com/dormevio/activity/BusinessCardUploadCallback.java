/*
 * Handles an image upload for the business card screen and shows progress while it runs. On
 * success the returned URL goes to one of two static paths and image views, chosen by the
 * activity's pickTarget. On failure a "-1" tag prompts a re-login, and other errors toast the
 * server text.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import com.dormevio.model.ImageUrl;
import com.dormevio.task.TaskCallback;

class BusinessCardUploadCallback implements TaskCallback<ImageUrl> {
	final PublishBusinesscardActivity activity;

	BusinessCardUploadCallback(PublishBusinesscardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, ImageUrl result) {
		if (result != null) {
			// pickTarget 0 fills the card image and 1 fills the webchat image; any other value
			// stores nothing, yet the success toast still shows.
			if (activity.pickTarget == 0) {
				// The path is stored in a static field, so it outlives this activity instance.
				PublishBusinesscardActivity.cardImagePath = result.getUrl();
				activity.displayImage(activity.cardImageView, result.getUrl());

				activity.cardImageView.setVisibility(View.VISIBLE);
			} else if (activity.pickTarget == 1) {
				PublishBusinesscardActivity.webchatImagePath = result.getUrl();
				activity.displayImage(activity.webchatImageView, result.getUrl());

				activity.webchatImageView.setVisibility(View.VISIBLE);
			}
		}
		activity.showToast("上传成功");
		activity.hideProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String content, String tag) {
		activity.hideProgress();
		if (tag != null && tag.equals("-1")) {
			new AlertDialog.Builder(activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", new BusinessCardLoginConflictListener(this)).show();
		} else if (content != null && content.length() > 0) {
			activity.showToast(content);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}
}
