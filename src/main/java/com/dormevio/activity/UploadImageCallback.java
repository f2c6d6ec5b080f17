package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import com.dormevio.model.ImageUrl;
import com.dormevio.task.TaskCallback;

/**
 * Image upload callback. uploadTarget decides which view receives the uploaded image.
 */
class UploadImageCallback implements TaskCallback<ImageUrl> {

    final ManageLeafletEditActivity activity;

    UploadImageCallback(ManageLeafletEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showProgress();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, ImageUrl result) {
        if (result != null) {
            // Target 0 sets the main image. Target 1 appends to imageUrls and shows the extra
            // image. Any other value only shows the success text.
            if (activity.uploadTarget == 0) {
                activity.mainImageUrl = result.getUrl();
                activity.displayImage(activity.mainImageView, result.getUrl());
                // 0 is View.VISIBLE.
                activity.mainImageView.setVisibility(0);
            } else if (activity.uploadTarget == 1) {
                if (result.getUrl() != null) {
                    // imageUrls is static, so it is shared by all instances and outlives the
                    // activity. A null URL is not added but is still passed to displayImage.
                    ManageLeafletEditActivity.imageUrls.add(result.getUrl());
                }
                activity.displayImage(activity.extraImageView, result.getUrl());
                activity.extraImageView.setVisibility(0);
            }
        }
        // This also runs when result is null.
        activity.show("上传成功");
        activity.hideProgress();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable e, String message, String code) {
        activity.hideProgress();
        if (code != null && code.equals("-1")) {
            new AlertDialog.Builder(activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", new UploadImageLoginClickListener(this)).show();
        } else if (message != null && message.length() > 0) {
            activity.show(message);
        } else if ("" != null && "".length() > 0) {
            activity.show("");
        }
    }
}
