/*
 * Click handler that turns password protection off. It closes the dialog, sets code to "0",
 * empties codeNum and both entered passwords, and switches slipButton off.
 */
package com.dormevio.activity;

import android.view.View;

class PasswordResetClickListener implements View.OnClickListener {

    final ManageLeafletEditActivity activity;

    PasswordResetClickListener(ManageLeafletEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.dialog.cancel();
        activity.code = "0";
        activity.codeNum = "";
        activity.password = "";
        activity.confirmPassword = "";
        activity.slipButton.setIsOpen(false);
    }
}
