/*
 * Reacts to the image upload task. onStart shows progress. onSuccess places the returned URL by
 * imageSlot, then toasts and hides progress. onFailure forces a relogin for code "-1" and
 * otherwise shows the server message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import com.dormevio.model.ImageUrl;
import com.dormevio.task.TaskCallback;

/**
 * Receives an uploaded image URL; imageSlot decides where it goes.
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
			// Slot 0 sets the single cover image and keeps its URL in logo.
			if (activity.imageSlot == 0) {
				// The new cover URL replaces any previous logo.
				activity.logo = result.getUrl();
				activity.displayImage(activity.photoPickIcon, result.getUrl());
				activity.photoPickIcon.setVisibility(View.VISIBLE);
			} else if (activity.imageSlot == 1) {
				// Only a non-null URL is added to the shared static image list, but the view is
				// updated and shown either way.
				if (result.getUrl() != null) {
					PublishLeafletEditActivity.imageList.add(result.getUrl());
				}
				activity.displayImage(activity.photoView1, result.getUrl());
				activity.photoView1.setVisibility(View.VISIBLE);
			}

		}
		// Shown on every success, including a null result or an unmatched slot.
		activity.showToast("上传成功");
		// Hidden after the toast on every success path.
		activity.hideProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, String code) {
		activity.hideProgress();
		// Only code "-1" forces a relogin, and the dialog cannot be dismissed except through its
		// button.
		if (code != null && code.equals("-1")) {
			new AlertDialog.Builder(activity.context)
					.setTitle("请重新登录")
					.setCancelable(false)
					.setPositiveButton("确定",
							new UploadLoginRedirectListener(this))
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
