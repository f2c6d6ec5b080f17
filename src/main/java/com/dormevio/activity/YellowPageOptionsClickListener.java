/*
 * Routes the choice from the photo source dialog: index 0 picks from the album, index 1 captures
 * from the camera, and any other index does nothing.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class YellowPageOptionsClickListener implements DialogInterface.OnClickListener {
    final PublishYellowPageActivity activity;

    YellowPageOptionsClickListener(PublishYellowPageActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.activity.pickFromAlbum();
        } else if (which == 1) {
            this.activity.captureFromCamera();
        }
    }
}
