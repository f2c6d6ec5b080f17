/*
 * Task callback for an image upload from the card edit screen. On success, the activity's pickSlot
 * decides where the returned URL goes: 0 stores it as the static card image and 1 as the static
 * webchat image, and the matching view then shows and reveals the image. On failure, progress is
 * hidden, code "-1" raises a relogin dialog that cannot be cancelled, and otherwise a non-empty
 * message is toasted.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import com.dormevio.model.ImageUrl;
import com.dormevio.task.TaskCallback;

class UploadCallback implements TaskCallback<ImageUrl> {

	final ManageBusinesscardEditActivity activity;
	
	UploadCallback(ManageBusinesscardEditActivity manageBusinesscardEditActivity) {
		activity = manageBusinesscardEditActivity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, ImageUrl response) {
		if (response != null) {
			// Any other pickSlot value drops the URL, but the success toast still shows.
			if (activity.pickSlot == 0) {
				ManageBusinesscardEditActivity.cardImage = response.getUrl();
				activity.displayImage(activity.cardImageView, response.getUrl());
				activity.cardImageView.setVisibility(View.VISIBLE);
			} else if (activity.pickSlot == 1) {
				ManageBusinesscardEditActivity.webchatImageUrl = response.getUrl();
				activity.displayImage(activity.webchatImageView, response.getUrl());
				activity.webchatImageView.setVisibility(View.VISIBLE);
			}
		}
		// Shown even when the response is null, because only the image handling is inside the null
		// check.
		activity.showToast("上传成功");
		activity.hideProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable t,
			String message, String code) {
		// 关闭对话框
		activity.hideProgress();
		if (code != null && code.equals("-1")) {
			new AlertDialog.Builder(activity.context)
			.setTitle("请重新登录").setCancelable(false)
			.setPositiveButton("确定",
			new ReloginClickListener(this))
			.show();
		} else if (message != null && message.length() > 0) {
			activity.showToast(message);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}

}
