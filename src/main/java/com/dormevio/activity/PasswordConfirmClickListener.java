/*
 * Click handler for the set-password dialog. It reads the password and confirmation fields into
 * the activity and checks that both are filled and equal. Only then does it close the dialog, set
 * code to "1" and store the password as codeNum.
 */
package com.dormevio.activity;

import android.view.View;
import android.widget.EditText;

class PasswordConfirmClickListener implements View.OnClickListener {

    final ManageLeafletEditActivity activity;
    private final EditText passwordField;
    private final EditText confirmField;

    PasswordConfirmClickListener(ManageLeafletEditActivity activity, EditText passwordField, EditText confirmField) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.password = passwordField.getEditableText().toString();
        activity.confirmPassword = confirmField.getEditableText().toString();
        // Each failed check shows a toast (enter password, enter confirmation, or mismatch). The
        // dialog stays open and code and codeNum keep their old values.
        if (activity.password == null || activity.password.length() == 0) {
            activity.showToast("请输入密码");
        } else {
            if (activity.confirmPassword == null || activity.confirmPassword.length() == 0) {
                activity.showToast("请输入确认密码");
            } else {
                // The comparison is exact and case-sensitive, so "Abc" and "abc" do not match.
                if (activity.password.equals(activity.confirmPassword)) {
                    activity.dialog.cancel();
                    activity.code = "1";
                    activity.codeNum = activity.password;
                } else {
                    activity.showToast("两次密码输入不一致");
                }
            }
        }
    }
}
