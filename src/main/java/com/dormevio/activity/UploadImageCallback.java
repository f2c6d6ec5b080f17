package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import com.dormevio.model.ImageUrl;
import com.dormevio.task.TaskCallback;

/**
 * Image upload callback. pickSource decides which view receives the uploaded image.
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
            // Target 0 sets the main image. Target 1 appends to imageList and shows the extra
            // image. Any other value only shows the success text.
            if (activity.pickSource == 0) {
                activity.logoUrl = result.getUrl();
                activity.displayImage(activity.logoImage, result.getUrl());
                activity.logoImage.setVisibility(View.VISIBLE);
            } else if (activity.pickSource == 1) {
                if (result.getUrl() != null) {
                    // imageList is static, so it is shared by all instances and outlives the
                    // activity. A null URL is not added but is still passed to displayImage.
                    ManageLeafletEditActivity.imageList.add(result.getUrl());
                }
                activity.displayImage(activity.yellowImage1, result.getUrl());
                activity.yellowImage1.setVisibility(View.VISIBLE);
            }
        }
        // This also runs when result is null.
        activity.showToast("上传成功");
        activity.hideProgress();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable e, String message, String code) {
        activity.hideProgress();
        if (code != null && code.equals("-1")) {
            new AlertDialog.Builder(activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", new UploadImageLoginClickListener(this)).show();
        } else if (message != null && message.length() > 0) {
            activity.showToast(message);
        } else if ("" != null && "".length() > 0) {
            activity.showToast("");
        }
    }
}
