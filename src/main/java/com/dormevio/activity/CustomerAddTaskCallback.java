/*
 * Reacts to the save request of the add-customer form. onStart shows the progress indicator, and
 * both outcomes hide it again. A failure with code "-1" opens an uncancelable re-login alert;
 * otherwise a non-empty server message is shown as a toast. On success the form either returns to
 * its caller with result code 107, or is cleared so another customer can be entered, depending on
 * the flag given at construction.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dormevio.task.TaskCallback;

class CustomerAddTaskCallback implements TaskCallback<Void> {
    final ManageCustomerAddActivity activity;
    /**
     * When true, a successful save finishes the activity; when false, the activity stays open with
     * an emptied form.
     */
    private final boolean finishOnSave;

    CustomerAddTaskCallback(ManageCustomerAddActivity activity, boolean finishOnSave) {
        this.activity = activity;
        this.finishOnSave = finishOnSave;
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> asyncTask, Throwable throwable, String message, String code) {
        this.activity.hideProgress();
        // Code "-1" is tested before the message, so in that case the message text is not shown
        // even when present.
        if ((code != null) && (code.equals("-1"))) {
            // setCancelable(false) leaves the button as the only way to dismiss the alert, and
            // that button starts LoginActivity.
            new AlertDialog.Builder(this.activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", new CustomerAddLoginDialogListener(this)).show();
        } else if ((message != null) && (message.length() > 0)) {
            ManageCustomerAddActivity.showToast(this.activity, message);
        } else if (("" != null) && ("".length() > 0)) {
            ManageCustomerAddActivity.showToast(this.activity, "");
        }
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        this.activity.showProgress();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, Void v) {
        Toast.makeText(this.activity.getApplicationContext(), "添加客户信息成功", Toast.LENGTH_SHORT).show();

        if (this.finishOnSave) {
            // The caller receives result code 107 together with a boolean "tag" extra of true.
            Intent intent = new Intent();
            intent.putExtra("tag", true);
            this.activity.setResult(107, intent);
            this.activity.finish();
        } else {
            // The chained assignment gives every backing string, groupId included, the same empty
            // value before the widgets are reset below.
            this.activity.avatarPath
                    = this.activity.name
                    = this.activity.phone
                    = this.activity.email
                    = this.activity.wechat
                    = this.activity.qq
                    = this.activity.address
                    = this.activity.company
                    = this.activity.job
                    = this.activity.remark
                    = this.activity.gender
                    = this.activity.groupName
                    = this.activity.groupId = "";

            // The avatar preview stays hidden until a new upload.
            this.activity.avatarLayout.setVisibility(View.GONE);
            this.activity.nameEdit.setText("");
            this.activity.phoneEdit.setText("");
            // Both gender radios are unchecked, matching gender having been reset to empty above.
            this.activity.maleRadio.setChecked(false);
            this.activity.femaleRadio.setChecked(false);
            this.activity.emailEdit.setText("");
            this.activity.wechatEdit.setText("");
            this.activity.qqEdit.setText("");
            this.activity.groupName = "";
            // The group label falls back to its default caption rather than blank text, while
            // groupName is empty.
            this.activity.groupNameText.setText("分组");
            this.activity.addressEdit.setText("");
            this.activity.companyEdit.setText("");
            this.activity.jobEdit.setText("");
            this.activity.remarkEdit.setText("");
        }

        // Reached on both branches, so the indicator shown by onStart is dismissed after every
        // successful save.
        this.activity.hideProgress();
    }
}
