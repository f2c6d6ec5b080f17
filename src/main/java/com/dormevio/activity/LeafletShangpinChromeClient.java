/*
 * Replaces the web view's JavaScript alert with a non-cancelable AlertDialog that shows the page's
 * message; its single button confirms the pending JsResult.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LeafletShangpinChromeClient extends WebChromeClient {
    final PublishLeafletShangpinLinkActivity activity;

    LeafletShangpinChromeClient(PublishLeafletShangpinLinkActivity activity) {
        this.activity = activity;
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle(2131165531).setMessage(message).setPositiveButton(2131165533, new JsResultConfirmClickListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // Returning true tells the WebView the alert is handled here, so it shows no dialog of its
        // own. The result must then be confirmed, which the dialog's button does.
        return true;
    }
}
