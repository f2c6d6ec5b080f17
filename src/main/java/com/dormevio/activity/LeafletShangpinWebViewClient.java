/*
 * Web view client for the link page that intercepts URL loads. URLs that pass the contains check
 * open a non-cancelable dialog offering to dial the parsed URI or to dismiss. All other URLs
 * follow the default WebView handling.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LeafletShangpinWebViewClient extends WebViewClient {
    final PublishLeafletShangpinLinkActivity activity;

    LeafletShangpinWebViewClient(PublishLeafletShangpinLinkActivity activity) {
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("")) {
            Uri uri = Uri.parse(url);
            // The dialog shows the URL text after the replace, while the dial button receives the
            // parsed Uri unchanged.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle(2131165532).setMessage(url.replace("", "")).setPositiveButton(2131165533, new DialNumberClickListener(this, uri)).setNegativeButton(2131165534, new DialogDismissClickListener(this));
            builder.setCancelable(false);
            builder.create();
            builder.show();
            // Returning true stops the WebView from loading this URL itself.
            return true;
        } else {
            // The default implementation returns false, so the WebView loads the URL in place.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
