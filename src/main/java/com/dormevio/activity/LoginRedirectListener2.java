/*
 * Button handler that sends the user to LoginActivity with extra "tag" = "log_conflict", reaching
 * the activity through ForgetPasswordCallback2. FLAG_ACTIVITY_CLEAR_TOP closes activities above an
 * existing LoginActivity in the task instead of stacking a new one.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 功能描述：跳转重新登录
 */

class LoginRedirectListener2 implements DialogInterface.OnClickListener{

    final ForgetPasswordCallback2 owner;

    LoginRedirectListener2(ForgetPasswordCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        Intent mIntent = new Intent();
        mIntent.setClass(owner.activity.context, LoginActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("tag", "log_conflict");
        owner.activity.startActivity(mIntent);
    }

}
