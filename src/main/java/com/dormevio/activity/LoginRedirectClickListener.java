/*
 * Dialog button handler for ForgetPasswordCallback that returns to LoginActivity with the extra
 * "tag" set to "log_conflict".
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LoginRedirectClickListener implements  DialogInterface.OnClickListener {

    final ForgetPasswordCallback owner;

    LoginRedirectClickListener(ForgetPasswordCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(owner.activity.context, LoginActivity.class);
        // With CLEAR_TOP, a LoginActivity already in the task comes forward and the activities
        // above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tag", "log_conflict");
        owner.activity.startActivity(intent);
    }
}
