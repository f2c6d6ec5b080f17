/*
 * Confirm handler for the link dialog in CardInfoWebViewClient. It opens the dialer from that
 * client's activity with the Uri parsed from the tapped link, and ACTION_DIAL leaves the call to
 * the user.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialUriClickListener implements DialogInterface.OnClickListener {

    private final Uri uri;

    final CardInfoWebViewClient client;

    DialUriClickListener(CardInfoWebViewClient client, Uri uri) {
        this.client = client;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        client.activity.startActivity(intent);
    }
}
