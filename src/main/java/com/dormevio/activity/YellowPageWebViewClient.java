/*
 * WebViewClient for ManageYellowPageActivity's page that intercepts tel: links. Instead of loading
 * one, it shows a non-cancelable dialog with the number, where confirm runs TelDialListener to
 * open the dialer and cancel runs DialogDismissListener to close the dialog. Other URLs get the
 * default handling, and the page-start, page-finish and error overrides add no behavior of their
 * own.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.R;

/**
 * 功能描述：webview client
 */

class YellowPageWebViewClient extends WebViewClient {
    final ManageYellowPageActivity activity;

    YellowPageWebViewClient(ManageYellowPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
    }

    /**
     * The tel: check is case-sensitive, so a link written "TEL:..." falls through to default
     * handling.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only URLs that start with "tel:" are caught.
        if (url.startsWith("tel:")) {
            // The URI keeps the full tel: form for the dial intent, while the dialog message
            // strips the prefix, e.g. "tel:123456" shows as "123456".
            Uri uri = Uri.parse(url);
            // 确认后打开拨号界面
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    activity)
            .setTitle(R.string.yellowpage_title)
            .setMessage(url.replace("tel:", ""))
            .setPositiveButton(R.string.yellowpage_confirm,
                    new TelDialListener(YellowPageWebViewClient.this, uri))
                    .setNegativeButton(R.string.yellowpage_cancel,
                            new DialogDismissListener(YellowPageWebViewClient.this));
            builder.setCancelable(false);
            builder.create();
            builder.show();

            // Returning true tells the WebView not to load the tel: URL itself.
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
