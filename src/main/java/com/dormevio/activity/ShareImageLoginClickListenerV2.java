/*
 * Button handler for the re-login dialog raised by ShareImageCallbackV2. It starts LoginActivity
 * from that callback's activity, with the extra "tag" set to "log_conflict".
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ShareImageLoginClickListenerV2 implements  DialogInterface.OnClickListener {

    final ShareImageCallbackV2 callback;

    ShareImageLoginClickListenerV2(ShareImageCallbackV2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(callback.activity.context, LoginActivity.class);
        intent.putExtra("tag", "log_conflict");
        callback.activity.startActivity(intent);
    }
}
