/*
 * Receives the customer detail fetched for the edit screen. onStart shows progress; on success a
 * non-null result becomes the activity's customer and fillCustomerData populates the form, with
 * progress hidden either way. Failures raise a re-login alert for code "-1" or toast the server
 * message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.CustomerDetail;
import com.dormevio.task.TaskCallback;

class CustomerEditTaskCallback implements TaskCallback<CustomerDetail> {
    final ManageCustomerEditActivity activity;

    CustomerEditTaskCallback(ManageCustomerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable throwable, String message, String code) {
        this.activity.hideProgress();

        if ((code != null) && (code.equals("-1"))) {
            new AlertDialog.Builder(this.activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", new CustomerEditLoginDialogListener(this)).show();
        } else if ((message != null) && (message.length() > 0)) {
            ManageCustomerEditActivity.showToast(this.activity, message);
        } else if (("" != null) && ("".length() > 0)) {
            ManageCustomerEditActivity.showToast(this.activity, "");
        }
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        this.activity.showProgress();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, CustomerDetail result) {
        // A null result leaves the form as it was; only the progress indicator is hidden.
        if (result != null) {
            // customer is assigned before fillCustomerData runs, because that method takes no
            // arguments and is called right after.
            this.activity.customer = result;
            this.activity.fillCustomerData();
        }
        this.activity.hideProgress();
    }
}
