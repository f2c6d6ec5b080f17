/*
 * Button handler for the re-login alert of CustomerEditUploadCallback: it launches LoginActivity
 * from the edit activity with a "tag" extra of "log_conflict".
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class CustomerEditUploadLoginDialogListener implements DialogInterface.OnClickListener {
    final CustomerEditUploadCallback owner;

    CustomerEditUploadLoginDialogListener(CustomerEditUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        // The activity is reached through the owning callback; the dialog and clicked button index
        // are not used.
        intent.setClass(this.owner.activity.context, LoginActivity.class);
        intent.putExtra("tag", "log_conflict");
        this.owner.activity.startActivity(intent);
    }
}
