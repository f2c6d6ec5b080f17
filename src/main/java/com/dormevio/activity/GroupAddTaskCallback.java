/*
 * Handles the request that creates a new customer group. Progress shows on start and hides on both
 * outcomes; failures raise a re-login alert for code "-1" or toast the server message through the
 * activity's own showToast. On success it returns result code 106 with a true "tag" extra and
 * closes the screen.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dormevio.task.TaskCallback;

class GroupAddTaskCallback implements TaskCallback<Void> {
    final ManageCustomerGroupAddActivity activity;

    GroupAddTaskCallback(ManageCustomerGroupAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable throwable, String message, String code) {
        this.activity.hideProgress();
        // Code "-1" is tested before the message, so that case shows the alert instead of any
        // message text.
        if ((code != null) && (code.equals("-1"))) {
            new AlertDialog.Builder(this.activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", new GroupAddLoginDialogListener(this)).show();
        } else if ((message != null) && (message.length() > 0)) {
            this.activity.showToast(message);
        } else if (("" != null) && ("".length() > 0)) {
            this.activity.showToast("");
        }
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        this.activity.showProgress();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, Void v) {
        Toast.makeText(this.activity.getApplicationContext(), "添加分组成功", Toast.LENGTH_SHORT).show();
        this.activity.hideProgress();

        Intent intent = new Intent();
        intent.putExtra("tag", true);
        // 106 matches the request code CustomerGroupAddClickListener uses to open this screen.
        this.activity.setResult(106, intent);
        this.activity.finish();
    }
}
