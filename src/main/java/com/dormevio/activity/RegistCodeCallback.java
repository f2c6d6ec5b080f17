/*
 * Reacts to the request for a registration verification code made from RegistFirstActivity. A
 * progress indicator appears when the task starts and is hidden on both success and failure.
 * Success shows a fixed confirmation toast. A failure with errCode "-1" opens a non-cancelable
 * dialog leading to login, and any other failure shows the server message as a toast if one was
 * sent.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.task.TaskCallback;

/**
 * 注册获取验证码callback
 * 
 */
class RegistCodeCallback implements TaskCallback<Void> {
    final RegistFirstActivity activity;

    RegistCodeCallback(RegistFirstActivity activity) {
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
                    .setCancelable(false).setPositiveButton("", new RegistCodeLoginDialogListener(RegistCodeCallback.this)).show();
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
        activity.showToast("\u83b7\u53d6\u9a8c\u8bc1\u7801\u6210\u529f");
        activity.hideProgress();

    }

}
