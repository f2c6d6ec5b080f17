/*
 * Starts LoginActivity from the login dialog raised when the registration next-step check fails
 * with errCode "-1". It adds FLAG_ACTIVITY_CLEAR_TOP so an existing LoginActivity in the task is
 * reused and the screens above it are closed.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class RegistNextStepLoginDialogListener implements DialogInterface.OnClickListener {
    final RegistNextStepCallback parent;

    RegistNextStepLoginDialogListener(RegistNextStepCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(parent.activity.context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tag", "log_conflict");
        parent.activity.startActivity(intent);
    }
}
