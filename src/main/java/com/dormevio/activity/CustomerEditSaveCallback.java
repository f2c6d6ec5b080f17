/*
 * Handles the save request of the customer edit form. Progress is shown on start and hidden on
 * either outcome; a failure with code "-1" raises an uncancelable re-login alert, and other
 * failures toast a non-empty server message. A successful save closes the activity with result
 * code 107 and a "tag" extra of true.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dormevio.task.TaskCallback;

class CustomerEditSaveCallback implements TaskCallback<Void> {
    final ManageCustomerEditActivity activity;

    CustomerEditSaveCallback(ManageCustomerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> asyncTask, Throwable throwable, String message, String code) {
        this.activity.hideProgress();
        // Code "-1" is tested before the message, so that case shows the alert instead of any
        // message text.
        if ((code != null) && (code.equals("-1"))) {
            new AlertDialog.Builder(this.activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", new CustomerEditSaveLoginDialogListener(this)).show();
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
    public void onSuccess(AsyncTask<?, ?, ?> task, Void v) {
        Toast.makeText(this.activity.getApplicationContext(), "上传修改信息成功", Toast.LENGTH_SHORT).show();
        this.activity.hideProgress();
        Intent intent = new Intent();
        intent.putExtra("tag", true);
        // Code 107 and the boolean extra are the same values CustomerAddTaskCallback returns, so
        // the caller receives identical results after an add or an edit.
        this.activity.setResult(107, intent);
        this.activity.finish();
    }
}
