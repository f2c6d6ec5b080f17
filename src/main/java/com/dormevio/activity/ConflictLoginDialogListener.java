/*
 * Positive-button handler for a login-conflict alert. It builds an explicit intent for
 * LoginActivity from the host's context, sets the extra "tag" to "log_conflict", and starts it
 * through the host reached via the RecommendCardCountCallback.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ConflictLoginDialogListener implements DialogInterface.OnClickListener {
    final RecommendCardCountCallback parent;

    ConflictLoginDialogListener(RecommendCardCountCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(parent.host.context, LoginActivity.class);
        intent.putExtra("tag", "log_conflict");
        parent.host.startActivity(intent);
    }
}
