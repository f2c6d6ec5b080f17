/*
 * Drives the customer-group edit screen around a delete request. A progress indicator shows while
 * the request runs. A failure brings up a login dialog for status "-1" or a toast with the
 * server's error text. Success reloads the customers list.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.task.TaskCallback;

class CustomerGroupDeleteCallback implements TaskCallback<Void> {

    final ManageCustomerGroupEditActivity activity;

    CustomerGroupDeleteCallback(ManageCustomerGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showProgress();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable exception, String errorResponse, String statusCode) {
        activity.hideProgress();
        // Non-cancelable, so the user has to take the button that opens the login screen.
        if (statusCode != null && statusCode.equals("-1")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context)
                    .setTitle("").setCancelable(false)
                    .setPositiveButton("", new DeleteConflictLoginListener(this));
            builder.show();
        } else if (errorResponse != null && errorResponse.length() > 0) {
            activity.showToast(errorResponse);
        } else if ("" != null && "".length() > 0) {
            activity.showToast("");
        }
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, Void results) {
        activity.reloadCustomers();
        activity.hideProgress();
    }
}
