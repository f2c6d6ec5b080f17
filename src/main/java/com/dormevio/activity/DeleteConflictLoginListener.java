/*
 * Button handler for the login dialog that CustomerGroupDeleteCallback shows on status "-1". It
 * starts LoginActivity from the customer-group edit activity with the extra tag "log_conflict".
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class DeleteConflictLoginListener implements DialogInterface.OnClickListener{

    final CustomerGroupDeleteCallback host;

    DeleteConflictLoginListener(CustomerGroupDeleteCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        Intent intent = new Intent();
        intent.setClass(host.activity.context, LoginActivity.class);
        intent.putExtra("tag", "log_conflict");
        host.activity.startActivity(intent);
    }
}
