/*
 * Intercepts link navigation in the card-info WebView. A URL that passes the check in
 * shouldOverrideUrlLoading opens a confirmation dialog, and confirming hands the link to the phone
 * dialer. Any other URL gets the base WebViewClient's default handling. Page start and finish only
 * defer to the base class.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.R;

class CardInfoWebViewClient extends WebViewClient {

    final ManageExchangeBusinessCardInfoActivity activity;

    CardInfoWebViewClient(ManageExchangeBusinessCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("")) {
            // Parsed before the dialog is shown so the confirm listener holds the exact Uri to
            // pass to ACTION_DIAL.
            final Uri uri = Uri.parse(url);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(R.string.common_infomation)
                    .setMessage(url.replace("", ""))
                    .setPositiveButton(R.string.common_confirm, new DialUriClickListener(this, uri))
                    .setNegativeButton(R.string.common_cancel, new DialogCancelListener(this));
            // The dialog can only be left through its confirm or cancel button.
            builder.setCancelable(false);
            builder.create();
            builder.show();
            // True stops the WebView from loading the URL itself, leaving the dialog to decide
            // what happens.
            return true;
        } else {
            // Every other URL gets the base class's default decision.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
