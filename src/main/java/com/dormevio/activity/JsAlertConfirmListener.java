/*
 * Positive-button handler for the alert dialog built by YellowPageChromeClient; confirming the
 * JsResult releases the page's JavaScript alert, which waits until its result is confirmed or
 * cancelled.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * 功能描述：确认网页 alert
 */

class JsAlertConfirmListener implements DialogInterface.OnClickListener {

    final YellowPageChromeClient parent;

    private final JsResult result;

    JsAlertConfirmListener(YellowPageChromeClient parent, JsResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
