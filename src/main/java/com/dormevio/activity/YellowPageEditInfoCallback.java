/*
 * Callback that loads the business card edited in ManageYellowPageEditActivity. Progress shows on
 * start; on success the result becomes companyInfo and, when not null, loadInfoIntoViews fills the
 * form before progress is hidden. On failure, code "-1" opens a non-cancelable relogin dialog via
 * YellowPageEditInfoReloginListener and other codes toast a non-empty message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.BusinessCard3;
import com.dormevio.task.TaskCallback;

/**
 * 功能描述：黄页信息回调
 */

class YellowPageEditInfoCallback implements
        TaskCallback<BusinessCard3> {

    final ManageYellowPageEditActivity activity;

    YellowPageEditInfoCallback(ManageYellowPageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showProgress();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task,
            BusinessCard3 success) {
        // companyInfo is assigned before loadInfoIntoViews runs; a null result still overwrites
        // the field but does not touch the views here.
        this.activity.companyInfo = success;
        if (this.activity.companyInfo != null) {
            this.activity.loadInfoIntoViews();
        }
        this.activity.hideProgress();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
            String message, String code) {
        this.activity.hideProgress();
        if (code != null && code.equals("-1")) {
            new AlertDialog.Builder(this.activity.context)
            .setTitle("请重新登录")
            .setCancelable(false)
            .setPositiveButton(
                    "确定",
                    new YellowPageEditInfoReloginListener(
                            YellowPageEditInfoCallback.this))
                            .show();
        } else {
            if (message != null && message.length() > 0) {
                this.activity.showToast(message);
            } else {
                if ("" != null && "".length() > 0) {
                    this.activity.showToast("");
                }
            }
        }
    }

}
