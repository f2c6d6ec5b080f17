/*
 * WebChromeClient for the yellow-page WebView that replaces JavaScript alert boxes with a native
 * AlertDialog titled from R.string.yellowpage_msg, whose confirm button runs
 * JsAlertConfirmListener to confirm the JsResult.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dormevio.R;

/**
 * 功能描述：以原生对话框显示网页 alert
 */

class YellowPageChromeClient extends WebChromeClient {

    final ManageYellowPageActivity activity;

    YellowPageChromeClient(ManageYellowPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, final String message,
            final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity)
        .setTitle(R.string.yellowpage_msg)
        .setMessage(message)
        .setPositiveButton(R.string.yellowpage_confirm,
                new JsAlertConfirmListener(YellowPageChromeClient.this,result));
        // Without this, the back key could close the dialog without the JsResult being confirmed,
        // leaving the page's alert waiting.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // true: the alert is handled here
        return true;
    }
}
