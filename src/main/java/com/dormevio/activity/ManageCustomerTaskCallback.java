/*
 * Handles a request issued from ManageCustomerActivity whose success carries no data. Progress is
 * shown on start and hidden on both outcomes. Failures raise a re-login alert for code "-1" or
 * toast the server message, and success calls loadCustomers so the group list is fetched again.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.task.TaskCallback;

class ManageCustomerTaskCallback implements TaskCallback<Void> {
    final ManageCustomerActivity activity;

    ManageCustomerTaskCallback(ManageCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> asyncTask, Throwable throwable, String message, String code) {
        this.activity.hideProgress();
        // Code "-1" is tested before the message, so that case shows the alert instead of any
        // message text.
        if ((code != null) && (code.equals("-1"))) {
            new AlertDialog.Builder(this.activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", new ManageCustomerLoginDialogListener(this)).show();
        } else if ((message != null) && (message.length() > 0)) {
            ManageCustomerActivity.showToast(this.activity, message);
        } else if (("" != null) && ("".length() > 0)) {
            ManageCustomerActivity.showToast(this.activity, "");
        }
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        this.activity.showProgress();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, Void v) {
        this.activity.hideProgress();
        // Progress is hidden first, then loadCustomers fetches the current group list.
        this.activity.loadCustomers();
    }
}
