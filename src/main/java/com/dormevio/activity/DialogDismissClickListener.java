/*
 * Dialog button listener that closes the dialog it is attached to; the web view client uses it as
 * the dialog's negative button.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final LeafletShangpinWebViewClient client;

    DialogDismissClickListener(LeafletShangpinWebViewClient webViewClient) {
        this.client = webViewClient;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
