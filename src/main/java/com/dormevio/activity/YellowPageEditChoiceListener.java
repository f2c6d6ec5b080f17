/*
 * Handles the choice in ManageYellowPageEditActivity's image-source dialog: item 0 calls
 * pickFromGallery, item 1 calls captureFromCamera, and any other index does nothing.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

/**
 * 功能描述：选择图片来源（相册或拍照）
 */

class YellowPageEditChoiceListener implements
        DialogInterface.OnClickListener {

    final ManageYellowPageEditActivity activity;

    YellowPageEditChoiceListener(ManageYellowPageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.activity.pickFromGallery();
        } else if (which == 1) {

            this.activity.captureFromCamera();
        }
    }

}
