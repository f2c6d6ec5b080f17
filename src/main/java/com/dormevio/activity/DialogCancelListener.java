/*
 * Cancel handler for the link dialog in CardInfoWebViewClient that only dismisses the dialog, so
 * the link is neither loaded nor dialed.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final CardInfoWebViewClient client;

    DialogCancelListener(CardInfoWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
