/*
 * Dialog button listener for the append callback's failure dialog. It starts LoginActivity with
 * the "tag" extra "log_conflict" from the callback's activity.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LeafletEditChoiceAppendLoginClick implements DialogInterface.OnClickListener {
    final LeafletEditChoiceAppendCallback callback;

    LeafletEditChoiceAppendLoginClick(LeafletEditChoiceAppendCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(this.callback.activity.context, LoginActivity.class);
        intent.putExtra("tag", "log_conflict");
        this.callback.activity.startActivity(intent);
    }
}
