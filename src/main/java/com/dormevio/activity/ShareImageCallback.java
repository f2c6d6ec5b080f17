/*
 * Task callback that receives an Activity2 result. It shows progress while the task runs. On
 * success it stores the result and its image URL on the activity and in preferences, then fills
 * the form.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import com.dormevio.model.Activity2;
import com.dormevio.task.TaskCallback;

class ShareImageCallback implements TaskCallback<Activity2> {

    final ManageLeafletEditActivity activity;

    ShareImageCallback(ManageLeafletEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showProgress();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, Activity2 result) {
        activity.hideProgress();
        activity.leaflet=result;
        activity.shareImageUrl=result.getLeafletsImage();
        activity.prefs.edit().putString("share_image_url", activity.shareImageUrl).commit();
        // Runs last, after leaflet and shareImageUrl are set and the URL is saved.
        activity.fillFromLeaflet();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable e, String message, String code) {
        activity.hideProgress();
        // A code of "-1" opens a non-cancelable dialog whose single button leads to login through
        // ShareImageLoginClickListener.
        if(code!=null&&code.equals("-1")){
            new AlertDialog.Builder(activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", new ShareImageLoginClickListener(this)).show();
        }else if (message != null && message.length() > 0) {
            activity.showToast(message);
        } else if ("" != null && "".length() > 0) {
            activity.showToast("");
        }
    }
}
