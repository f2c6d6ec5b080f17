/*
 * Dialog button listener that opens the system dialer with a URI stored at construction, started
 * through the activity held by the web view client.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialNumberClickListener implements DialogInterface.OnClickListener {
    final LeafletShangpinWebViewClient client;
    private final Uri uri;

    DialNumberClickListener(LeafletShangpinWebViewClient webViewClient, Uri uri) {
        this.client = webViewClient;
        this.uri = uri;
    }

    public void onClick(DialogInterface dialog, int which) {
        // ACTION_DIAL only shows the dialer with the number filled in, and the user still has to
        // press call, so no call permission is needed.
        this.client.activity.startActivity(new Intent("android.intent.action.DIAL", this.uri));
    }
}
