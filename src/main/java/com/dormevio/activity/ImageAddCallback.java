/*
 * Handles the lifecycle of an image upload task for the image gallery screen. It shows progress on
 * start. On success it appends the returned URL to the activity's image list and refreshes both
 * the pager and the position label. On failure it either offers a re-login dialog or shows the
 * error message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.ImageUrl;
import com.dormevio.task.TaskCallback;

class ImageAddCallback implements TaskCallback<ImageUrl> {
    final PublishYellowPageImageActivity activity;

    ImageAddCallback(PublishYellowPageImageActivity activity) {
        this.activity = activity;
    }

    public void onStart(AsyncTask<?, ?, ?> task) {
        this.activity.showProgress();
    }

    public void onSuccess(AsyncTask<?, ?, ?> task, ImageUrl result) {
        this.activity.showToast("");
        this.activity.imageList.add(result.getUrl());
        this.activity.pagerAdapter.notifyDataSetChanged();
        this.activity.imageCount = this.activity.imageList.size();
        // The label is the 1-based position over the total. For example, currentPosition 0 after a
        // third image is added gives "1/3". imageCount is set on the line before so that the new
        // image is included.
        this.activity.indexLabel = new StringBuilder(String.valueOf(this.activity.currentPosition + 1)).append("/").append(this.activity.imageCount).toString();
        this.activity.pageIndexText.setText(this.activity.indexLabel);
        this.activity.hideProgress();
    }

    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String errorMessage, String tag) {
        this.activity.hideProgress();
        // A tag of "-1" takes priority and opens a non-cancelable dialog whose button leads to
        // LoginActivity. Otherwise a non-empty errorMessage is shown as a toast.
        if (tag != null && tag.equals("-1")) {
            new AlertDialog.Builder(this.activity.context).setTitle("").setCancelable(false).setPositiveButton("", new ImageAddLoginClick(this)).show();
        } else if (errorMessage != null && errorMessage.length() > 0) {
            this.activity.showToast(errorMessage);
        } else if ("" != null && "".length() > 0) {
            this.activity.showToast("");
        }
    }
}
