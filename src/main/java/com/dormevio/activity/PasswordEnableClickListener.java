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
        // Sets flag "1" and opens the switch. leafletPassword is not touched here.
        activity.passwordDialog.cancel();
        activity.passwordFlag = "1";
        activity.passwordSwitch.setIsOpen(true);
    }
}
