/*
 * Task callback for a photo upload on the card editing screen. The activity's source_type decides
 * where the returned URL goes: the logo, the license image or the shared list of extra images.
 * Each target has its own ImageView. Failure handling matches the other callbacks.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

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
            // source_type is read when the task finishes, not when it starts, so changing it
            // during an upload sends the result to another slot. Values other than 0, 1 or 2 store
            // nothing.
            if (this.activity.source_type == 0) {
                this.activity.logoUrl = imageUrl.getUrl();
                this.activity.displayImage(this.activity.logoImageView, imageUrl.getUrl());
                this.activity.logoImageView.setVisibility(View.VISIBLE);
            } else if (this.activity.source_type == 1) {
                this.activity.licenseUrl = imageUrl.getUrl();
                this.activity.displayImage(this.activity.pasteImageView, imageUrl.getUrl());
                this.activity.pasteImageView.setVisibility(View.VISIBLE);
            } else if (this.activity.source_type == 2) {
                if (imageUrl.getUrl() != null) {
                    // imageUrls is static, so extra images persist across activity instances. A
                    // null URL is skipped here, but image_imageView1 still receives it.
                    PublishYellowPageActivity.imageUrls.add(imageUrl.getUrl());
                }
                this.activity.displayImage(this.activity.image_imageView1, imageUrl.getUrl());
                this.activity.image_imageView1.setVisibility(View.VISIBLE);
            }
        }
        // The toast and hideProgress run even when imageUrl is null.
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
