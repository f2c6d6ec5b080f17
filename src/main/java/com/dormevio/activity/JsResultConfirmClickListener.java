/*
 * Dialog button listener that confirms the JavaScript alert it was created for, so the page's
 * script continues after the user presses the button.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsResultConfirmClickListener implements DialogInterface.OnClickListener {
    final LeafletShangpinChromeClient client;
    private final JsResult result;

    JsResultConfirmClickListener(LeafletShangpinChromeClient webChromeClient, JsResult jsResult) {
        this.client = webChromeClient;
        this.result = jsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
