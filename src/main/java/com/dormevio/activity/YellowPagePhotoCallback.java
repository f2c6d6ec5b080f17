package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.ImageUrl;
import com.dormevio.task.TaskCallback;

class YellowPagePhotoCallback implements TaskCallback<ImageUrl> {
    final PublishYellowPageActivity activity;

    YellowPagePhotoCallback(PublishYellowPageActivity activity) {
        this.activity = activity;
    }

    public void onStart(AsyncTask<?, ?, ?> task) {
        this.activity.showProgress();
    }

    public void onSuccess(AsyncTask<?, ?, ?> task, ImageUrl imageUrl) {
        if (imageUrl != null) {
            if (this.activity.imageSource == 0) {
                this.activity.logoUrl = imageUrl.getUrl();
                this.activity.displayImage(this.activity.logoImage, imageUrl.getUrl());
                this.activity.logoImage.setVisibility(0);
            } else if (this.activity.imageSource == 1) {
                this.activity.licenseUrl = imageUrl.getUrl();
                this.activity.displayImage(this.activity.licenseImage, imageUrl.getUrl());
                this.activity.licenseImage.setVisibility(0);
            } else if (this.activity.imageSource == 2) {
                if (imageUrl.getUrl() != null) {
                    PublishYellowPageActivity.imageUrls.add(imageUrl.getUrl());
                }
                this.activity.displayImage(this.activity.imageView1, imageUrl.getUrl());
                this.activity.imageView1.setVisibility(0);
            }
        }
        this.activity.showToast("");
        this.activity.hideProgress();
    }

    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String errorMessage, String tag) {
        this.activity.hideProgress();
        if (tag != null && tag.equals("-1")) {
            new AlertDialog.Builder(this.activity.context).setTitle("").setCancelable(false).setPositiveButton("", new YellowPagePhotoLoginClick(this)).show();
        } else if (errorMessage == null || errorMessage.length() <= 0) {
            if ("" != null && "".length() > 0) {
                this.activity.showToast("");
            }
        } else {
            this.activity.showToast(errorMessage);
        }
    }
}
