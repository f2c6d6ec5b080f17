package com.dormevio.activity;

import android.view.View;

class PasswordEnableClickListener implements View.OnClickListener {

    final ManageLeafletEditActivity activity;

    PasswordEnableClickListener(ManageLeafletEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        // Sets flag "1" and opens the switch. codeNum is not touched here.
        activity.dialog.cancel();
        activity.code = "1";
        activity.slipButton.setIsOpen(true);
    }
}
