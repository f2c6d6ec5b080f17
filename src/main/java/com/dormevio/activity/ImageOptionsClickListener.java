/*
 * Routes the choice made in a list dialog: index 0 picks from the gallery, index 1 takes a photo,
 * and any other index does nothing.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class ImageOptionsClickListener implements DialogInterface.OnClickListener {
    final PublishYellowPageImageActivity activity;

    ImageOptionsClickListener(PublishYellowPageImageActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.activity.chooseFromGallery();
        } else if (which == 1) {
            this.activity.takePhoto();
        }
    }
}
