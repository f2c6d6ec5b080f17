/*
 * Handles the final registration submit on RegistNextActivity. Progress is shown at the start and
 * hidden on either outcome. On failure, errCode "-1" opens a non-cancelable dialog leading to
 * login, and other failures show the server message as a toast if one is present.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.dormevio.bean.RegisterResult;
import com.dormevio.task.TaskCallback;

/**
 * 注册下一步callback
 * 
 */
class RegistSubmitCallback implements TaskCallback<RegisterResult> {
    final RegistNextActivity activity;

    RegistSubmitCallback(RegistNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showProgress();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, RegisterResult result) {
        activity.showToast("");
        activity.hideProgress();
        Intent intent = new Intent();
        intent.putExtra("inTag", "1");
        // The caller receives result code 101 with inTag set to "1" in onActivityResult. finish
        // must follow setResult, because the result is delivered when this activity closes.
        activity.setResult(101, intent);
        activity.finish();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable t, String msg, String errCode) {
        activity.hideProgress();
        if (errCode != null && errCode.equals("-1")) {
            new AlertDialog.Builder(activity.context).setTitle("")
                    .setCancelable(false).setPositiveButton("", new RegistSubmitLoginDialogListener(RegistSubmitCallback.this)).show();
        } else {
            if (null != msg && msg.length() > 0) {
                activity.showToast(msg);
            } else if ("" != null && "".length() > 0) {
                activity.showToast("");
            }
        }
    }
}
