/*
 * Click handler for the password check. It reads the entry, rejects an empty one and compares it
 * with codeNum. On a match it closes the dialog and clears the protection.
 */
package com.dormevio.activity;

import android.view.View;
import android.widget.EditText;

class PasswordVerifyClickListener implements View.OnClickListener {

    final ManageLeafletEditActivity activity;
    private final EditText passwordField;

    PasswordVerifyClickListener(ManageLeafletEditActivity activity, EditText passwordField) {
        this.activity = activity;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.enteredPassword = passwordField.getEditableText().toString();
        if (activity.enteredPassword == null || activity.enteredPassword.length() == 0) {
            activity.showToast("请输入密码");
        } else {
            // When codeNum is null, any non-empty entry passes.
            if (activity.codeNum!=null&&!activity.codeNum.equals(activity.enteredPassword)) {
                // Shown for a mismatch; the dialog stays open so the user can try again.
                activity.showToast("输入密码错误");
            } else {
                activity.hideKeyboard();
                activity.dialog.cancel();
                // After this, codeNum is "" rather than null, so a later check rejects every
                // non-empty entry until codeNum is set again.
                activity.code = "0";
                activity.codeNum = "";
            }
        }
    }
}
