package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens LoginActivity with tag "log_conflict". The add-group screen is not finished and stays
 * beneath it.
 */
class GroupAddLoginDialogListener implements DialogInterface.OnClickListener {
    final GroupAddTaskCallback owner;

    GroupAddLoginDialogListener(GroupAddTaskCallback paramGroupAddTaskCallback) {
        this.owner = paramGroupAddTaskCallback;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        Intent localIntent = new Intent();
        localIntent.setClass(this.owner.activity.context, LoginActivity.class);
        localIntent.putExtra("tag", "log_conflict");
        this.owner.activity.startActivity(localIntent);
    }
}
