/*
 * Callback for uploading one product picture, showing progress while the task runs. A returned URL
 * is kept as the activity's imagePath and shown in picView. Failures either prompt a re-login for
 * tag "-1" or toast the server message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import com.dormevio.model.ImageUrl;
import com.dormevio.task.TaskCallback;

class LeafletShangpinUploadCallback implements TaskCallback<ImageUrl> {
	final PublishLeafletAddShangpinActivity activity;

	LeafletShangpinUploadCallback(PublishLeafletAddShangpinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, ImageUrl result) {
		// With a null result, imagePath keeps its prior value, though the success toast still
		// appears.
		if (result != null) {
			activity.imagePath = result.getUrl();
			activity.displayImage(activity.picView, result.getUrl());

			activity.picView.setVisibility(View.VISIBLE);
		}
		activity.showToast("上传成功");
		activity.hideProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String content, String tag) {
		activity.hideProgress();
		if (tag != null && tag.equals("-1")) {
			new AlertDialog.Builder(activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", new LeafletShangpinLoginConflictListener(this)).show();
		} else if (content != null && content.length() > 0) {
			activity.showToast(content);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}
}
