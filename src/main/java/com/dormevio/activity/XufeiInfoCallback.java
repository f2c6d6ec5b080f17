/*
 * Callback that loads renewal prices into ManageXufeiActivity. On success it stores the OrderModel
 * on the activity and fills the day, month and year labels before hiding progress. On failure it
 * hides progress, then either shows a non-cancelable relogin dialog via XufeiInfoReloginListener
 * for code "-1" or toasts a non-empty message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.OrderModel;
import com.dormevio.task.TaskCallback;

/**
 * 功能描述：续费价格回调
 */

class XufeiInfoCallback implements TaskCallback<OrderModel> {

    final ManageXufeiActivity activity;

    XufeiInfoCallback(ManageXufeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showProgress();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, OrderModel success) {
        // The result is stored even when null, so orderModel is cleared by a null result while the
        // labels keep their previous text.
        activity.orderModel = success;
        if (activity.orderModel != null) {
            if (activity.orderModel.getDayPrice() != null) {
                // Each price is shown with its unit appended, e.g. a day price of 3 becomes "3/天";
                // a null price leaves that label unchanged.
                activity.dayLabel.setText(activity.orderModel.getDayPrice() + "/天");
            }
            if (activity.orderModel.getMonthPrice() != null) {
                activity.monthLabel.setText(activity.orderModel.getMonthPrice() + "/月");
            }
            if (activity.orderModel.getYearPrice() != null) {
                activity.yearLabel.setText(activity.orderModel.getYearPrice() + "/年");
            }
        }
        activity.hideProgress();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
            String message, String code) {
        activity.hideProgress();
        if(code != null && code.equals("-1"))
        {
            new AlertDialog.Builder(ManageXufeiActivity.context)
            .setTitle("请重新登录").setCancelable(false)
            .setPositiveButton("确定",new XufeiInfoReloginListener(XufeiInfoCallback.this)).show();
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

}
