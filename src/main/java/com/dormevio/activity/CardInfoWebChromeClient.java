/*
 * Replaces the WebView's built-in JavaScript alert with an app dialog owned by
 * ManageExchangeBusinessCardInfoActivity, showing the page's message under a prompt title.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dormevio.R;

class CardInfoWebChromeClient extends WebChromeClient {

    final ManageExchangeBusinessCardInfoActivity activity;

    CardInfoWebChromeClient(ManageExchangeBusinessCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.common_prompt)
                .setMessage(message)
                .setPositiveButton(R.string.common_confirm, new JsConfirmListener(this, result));
        // Not cancelable, so the confirm button, built with the JsResult through
        // JsConfirmListener, is the only way to close it.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // Returning true tells the WebView the alert is handled here, so it shows no default
        // dialog of its own.
        return true;
    }
}
