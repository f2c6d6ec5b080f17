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
            activity.show("请输入密码");
        } else {
            // When leafletPassword is null, any non-empty entry passes.
            if (activity.leafletPassword!=null&&!activity.leafletPassword.equals(activity.enteredPassword)) {
                activity.show("输入密码错误");
            } else {
                activity.hideKeyboard();
                // A correct entry clears the stored password and sets flag "0", so verifying turns
                // protection off.
                activity.passwordDialog.cancel();
                activity.passwordFlag = "0";
                activity.leafletPassword = "";
            }
        }
    }
}
