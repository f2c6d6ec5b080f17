/*
 * Dialog button handler that sends the user to LoginActivity with the extra "tag" set to
 * "log_conflict". The owning CustomerListCallback2 supplies both the context and the activity that
 * starts it.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ConflictLoginClickListener implements DialogInterface.OnClickListener {

    final CustomerListCallback2 owner;

    ConflictLoginClickListener(CustomerListCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(owner.activity.context, LoginActivity.class);
        intent.putExtra("tag", "log_conflict");
        owner.activity.startActivity(intent);
    }
}
