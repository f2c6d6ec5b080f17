package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens LoginActivity with tag "log_conflict". The edit form is not finished and stays beneath it
 * after a failed save.
 */
class CustomerEditSaveLoginDialogListener implements DialogInterface.OnClickListener {
    final CustomerEditSaveCallback owner;

    CustomerEditSaveLoginDialogListener(CustomerEditSaveCallback paramCustomerEditSaveCallback) {
        this.owner = paramCustomerEditSaveCallback;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        Intent localIntent = new Intent();
        localIntent.setClass(this.owner.activity.context, LoginActivity.class);
        localIntent.putExtra("tag", "log_conflict");
        this.owner.activity.startActivity(localIntent);
    }
}
