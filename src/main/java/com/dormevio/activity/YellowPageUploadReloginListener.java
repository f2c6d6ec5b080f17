/*
 * Button handler for YellowPageUploadCallback's relogin dialog: it starts LoginActivity with "tag"
 * = "log_conflict", using the callback's ManageYellowPageEditActivity for both the intent context
 * and the launch.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 功能描述：跳转重新登录
 */

class YellowPageUploadReloginListener implements DialogInterface.OnClickListener {

    final YellowPageUploadCallback owner;

    YellowPageUploadReloginListener(YellowPageUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent mIntent = new Intent();
        mIntent.setClass(owner.activity.context, LoginActivity.class);
        mIntent.putExtra("tag", "log_conflict");
        owner.activity.startActivity(mIntent);
    }

}
