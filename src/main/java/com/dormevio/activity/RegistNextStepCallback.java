/*
 * Handles the "next step" check on the first registration screen. When the task starts it shows
 * progress. On failure it hides progress and either opens a non-cancelable login dialog for
 * errCode "-1" or shows a non-empty server message as a toast. On success it shows a fixed toast
 * and starts RegistNextActivity for a result.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.dormevio.task.TaskCallback;

/**
 * 注册下一步callback
 * 
 */
class RegistNextStepCallback implements TaskCallback<Void> {
    final RegistFirstActivity activity;

    RegistNextStepCallback(RegistFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showProgress();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable t, String msg, String errCode) {
        activity.hideProgress();
        if (errCode != null && errCode.equals("-1")) {
            new AlertDialog.Builder(activity.context).setTitle("")
                    .setCancelable(false).setPositiveButton("", new RegistNextStepLoginDialogListener(RegistNextStepCallback.this)).show();
        } else {
            if (null != msg && msg.length() > 0) {
                activity.showToast(msg);
            } else if ("" != null && "".length() > 0) {
                activity.showToast("");
            }
        }

    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, Void result) {
        activity.showToast("\u4e0b\u4e00\u6b65\u9a8c\u8bc1\u6210\u529f");
        Intent intent = new Intent(activity, RegistNextActivity.class);
        // Request code 101 lets RegistFirstActivity recognise the reply. RegistSubmitCallback
        // later finishes RegistNextActivity with result code 101 and the extra inTag set to "1".
        activity.startActivityForResult(intent, 101);
        activity.hideProgress();

    }

}
