package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import com.dormevio.model.ImageUrl;
import com.dormevio.task.TaskCallback;

/**
 * Receives an uploaded image URL; mode decides where it goes.
 */
class UploadImageCallback2 implements TaskCallback<ImageUrl> {

	final PublishLeafletEditActivity activity;

	UploadImageCallback2(PublishLeafletEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, ImageUrl result) {

		if (result != null) {
			// Mode 0 sets the single cover image and keeps its URL in imageUrl.
			if (activity.mode == 0) {
				activity.imageUrl = result.getUrl();
				activity.displayImage(activity.coverView, result.getUrl());
				activity.coverView.setVisibility(View.VISIBLE);
			} else if (activity.mode == 1) {
				if (result.getUrl() != null) {
					PublishLeafletEditActivity.uploadedImages.add(result.getUrl());
				}
				activity.displayImage(activity.pictureView, result.getUrl());
				activity.pictureView.setVisibility(View.VISIBLE);
			}

		}
		// Shown on every success, including a null result or an unmatched mode.
		PublishLeafletEditActivity.showToast(activity, "上传成功");
		activity.hideProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, String code) {
		activity.hideProgress();
		if (code != null && code.equals("-1")) {
			new AlertDialog.Builder(activity.context)
					.setTitle("请重新登录")
					.setCancelable(false)
					.setPositiveButton("确定",
							new UploadLoginRedirectListener(this))
					.show();
		} else {

			if (message != null && message.length() > 0) {
				PublishLeafletEditActivity.showToast(activity, message);
			} else if ("" != null && "".length() > 0) {
				PublishLeafletEditActivity.showToast(activity, "");
			}
		}
	}
}
