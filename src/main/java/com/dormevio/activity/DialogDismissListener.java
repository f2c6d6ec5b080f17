/*
 * Negative-button handler for the dial confirmation that YellowPageWebViewClient shows; it closes
 * the dialog without dialing.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

/**
 * 功能描述：关闭对话框
 */

class DialogDismissListener implements
        DialogInterface.OnClickListener {

    final YellowPageWebViewClient parent;

    DialogDismissListener(YellowPageWebViewClient parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
