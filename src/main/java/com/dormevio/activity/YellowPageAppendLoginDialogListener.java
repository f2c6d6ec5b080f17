/*
 * Button handler for the login dialog shown when loading more yellow-page results fails with
 * errCode "-1". It starts LoginActivity with the extra "tag" set to "log_conflict".
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class YellowPageAppendLoginDialogListener implements DialogInterface.OnClickListener {
    final YellowPageAppendCallback parent;

    YellowPageAppendLoginDialogListener(YellowPageAppendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(parent.activity.context, LoginActivity.class);
        intent.putExtra("tag", "log_conflict");
        parent.activity.startActivity(intent);
    }
}
