/*
 * Ends the welcome screen when the countdown finishes and picks the next screen. A first launch
 * goes to the first-run screen. Otherwise, the main tab screen opens on its manage tab when both a
 * username and a password are held, and the login screen opens when they are not. The welcome
 * activity is finished in every case, and ticks do nothing.
 */
package com.dormevio.activity;

import android.content.Intent;
import android.os.CountDownTimer;

class WelcomeCountDownTimer extends CountDownTimer {

    final ADormeVioWelcomeActivity activity;

    WelcomeCountDownTimer(ADormeVioWelcomeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long arg0) {
    }

    @Override
    public void onFinish() {
        if (activity.isFirstLaunch) {
            Intent intent = new Intent();
            intent.setClass(activity.context, ADormeVioFirstActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // Both values must be non-null and non-empty, so a stored username with an empty
            // password still leads to login.
            if (activity.username != null && activity.username.length() > 0 && activity.password != null && activity.password.length() > 0) {
                Intent intent = new Intent(activity.context, TabFragMainActivity.class);
                intent.putExtra("CurrentTab", "ManageTab");
                // commit writes the tab choice synchronously, so it is stored before the main
                // screen starts.
                activity.preferences.edit().putString("CurrentTab", "ManageTab").commit();
                activity.startActivityForResult(intent, 100);
                activity.finish();
            } else {
                Intent intent = new Intent();
                intent.setClass(activity.context, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
