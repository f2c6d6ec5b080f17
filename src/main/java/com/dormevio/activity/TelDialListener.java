/*
 * Positive-button handler for YellowPageWebViewClient's dial confirmation: it starts ACTION_DIAL
 * with the tel: URI, which opens the dialer with the number filled in without placing the call.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 功能描述：打开拨号界面
 */

class TelDialListener implements DialogInterface.OnClickListener {

    final YellowPageWebViewClient parent;

    private final Uri telUri;

    TelDialListener(YellowPageWebViewClient parent, Uri telUri) {
        this.parent = parent;
        this.telUri = telUri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
        parent.activity.startActivity(intent);
    }
}
