/*
 * Callback for an image upload in ManageYellowPageEditActivity. On success the returned URL goes
 * to the slot chosen by the activity's pickTarget: 0 is the logo, 1 the license, 2 the static
 * imageUrls list. The matching view then displays the image and is made visible. The success toast
 * and hiding progress follow whether or not a result came back. Failure with code "-1" opens a
 * non-cancelable relogin dialog via YellowPageUploadReloginListener; other failures toast a
 * non-empty message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import com.dormevio.model.ImageUrl;
import com.dormevio.task.TaskCallback;

/**
 * 功能描述：黄页上传图片回调
 */

class YellowPageUploadCallback implements TaskCallback<ImageUrl> {

    final ManageYellowPageEditActivity activity;

    YellowPageUploadCallback(ManageYellowPageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        this.activity.showProgress();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task,
            ImageUrl success) {
        if (success != null) {
            // pickTarget is read here, so the activity must set it before the upload starts; a
            // value outside 0 to 2 stores nothing yet still toasts success.
            if (this.activity.pickTarget == 0) {
                this.activity.logoUrl = success.getUrl();
                this.activity.displayImage(this.activity.logoView, success.getUrl());
                this.activity.logoView.setVisibility(View.VISIBLE);
            } else if (this.activity.pickTarget == 1) {
                this.activity.licenseUrl = success.getUrl();
                this.activity.displayImage(this.activity.licenseView, success.getUrl());
                this.activity.licenseView.setVisibility(View.VISIBLE);
            } else if (this.activity.pickTarget == 2) {
                // Only non-null URLs join imageUrls, but imageView1 is displayed either way and
                // shows just the latest upload.
                if(success.getUrl() != null)
                {
                    ManageYellowPageEditActivity.imageUrls.add(success.getUrl());
                }
                this.activity.displayImage(this.activity.imageView1, success.getUrl());
                this.activity.imageView1.setVisibility(View.VISIBLE);
            }
        }
        this.activity.showToast("上传成功");

        this.activity.hideProgress();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
            String message, String code) {
        this.activity.hideProgress();
        if (code != null && code.equals("-1")) {
            new AlertDialog.Builder(this.activity.context)
            .setTitle("请重新登录")
            .setCancelable(false)
            .setPositiveButton(
                    "确定",
                    new YellowPageUploadReloginListener(
                            YellowPageUploadCallback.this))
                            .show();
        } else {
            if (message != null && message.length() > 0) {
                this.activity.showToast(message);
            } else {
                if ("" != null && "".length() > 0) {
                    this.activity.showToast("");
                }
            }
        }
    }

}
