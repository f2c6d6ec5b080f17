/*
 * Task callback for logging out from MineFragment. Progress is shown on start and hidden on either
 * outcome. On success it blanks the stored username, password, UID and TOKEN in the default shared
 * preferences, then opens LoginActivity and finishes. A failure with code "-1" shows a
 * non-cancelable relogin dialog via ConflictLoginListener; other failures toast a non-empty
 * message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.dormevio.task.TaskCallback;

/**
 * 功能描述：退出登录回调
 */

class LogoutCallback implements TaskCallback<Void> {

    final MineFragment activity;

    LogoutCallback(MineFragment activity){
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showProgress();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
            String message, String code) {
        activity.hideProgress();
        if(code != null && code.equals("-1"))
        {
            new AlertDialog.Builder(activity.context)
            .setTitle("请重新登录").setCancelable(false)
            .setPositiveButton("确定",new ConflictLoginListener(LogoutCallback.this)).show();
        }
        else
        {
            if (message != null && message.length() > 0) {
                activity.showToast(message);
            } else {
                if ("" != null && "".length() > 0) {
                    activity.showToast("");
                }
            }
        }
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, Void success) {
        // 清除登录相关信息

        final SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(activity.context);
        // Each of the four keys is overwritten rather than removed, with its own synchronous
        // commit finishing before the next edit starts.
        preferences.edit().putString("username", "")
        .commit();
        preferences.edit().putString("password", "")
        .commit();
        preferences.edit().putString("UID", "")
        .commit();
        preferences.edit().putString("TOKEN", "")
        .commit();
        activity.hideProgress();
        final Intent mIntent = new Intent();
        mIntent.setClass(activity.context, LoginActivity.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps LoginActivity out of the back stack once the user leaves
        // it.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        activity.startActivity(mIntent);
        activity.finish();
    }

}
