/*
 * Handles the image upload started from the add-customer form. onStart shows progress and both
 * outcomes hide it. Failures raise a re-login alert for code "-1" or toast the server message;
 * success stores the returned URL as the avatar path, displays the image and reveals the preview
 * layout.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import com.dormevio.model.ImageUrl;
import com.dormevio.task.TaskCallback;

class CustomerAddUploadCallback implements TaskCallback<ImageUrl> {
    final ManageCustomerAddActivity activity;

    CustomerAddUploadCallback(ManageCustomerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> asyncTask, Throwable throwable, String message, String code) {
        this.activity.hideProgress();
        // The alert's button is wired to CustomerAddUploadLoginDialogListener, which opens
        // LoginActivity.
        if ((code != null) && (code.equals("-1"))) {
            new AlertDialog.Builder(this.activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", new CustomerAddUploadLoginDialogListener(this)).show();
        } else if ((message != null) && (message.length() > 0)) {
            ManageCustomerAddActivity.showToast(this.activity, message);
        } else if (("" != null) && ("".length() > 0)) {
            ManageCustomerAddActivity.showToast(this.activity, "");
        }
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        this.activity.showProgress();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, ImageUrl imageUrl) {
        // A null result skips the preview but still reports success and hides progress.
        if (imageUrl != null) {
            // avatarPath is the same field CustomerAddTaskCallback clears after a save that keeps
            // the form open.
            this.activity.avatarPath = imageUrl.getUrl();
            this.activity.displayImage(this.activity.avatarImage, imageUrl.getUrl());
            this.activity.avatarLayout.setVisibility(View.VISIBLE);
        }

        ManageCustomerAddActivity.showToast(this.activity, "上传成功");
        this.activity.hideProgress();
    }
}
