/*
 * Callback that creates a renewal order in ManageXufeiActivity. On success it stores the fee and
 * order id on the activity and calls startPay; a null result only hides progress. A failure with
 * code "-1" shows a non-cancelable relogin dialog via XufeiAccountReloginListener, and other
 * failures toast a non-empty message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.OrderFee;
import com.dormevio.task.TaskCallback;

/**
 * 功能描述：续费订单回调，成功后发起支付
 */

class XufeiAccountCallback implements TaskCallback<OrderFee> {

    final ManageXufeiActivity activity;

    XufeiAccountCallback(ManageXufeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showProgress();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, OrderFee success) {
        activity.hideProgress();
        if(success != null)
        {
            // Both fields are set before startPay is called, so they hold this order's values when
            // it runs.
            activity.totalFee = success.getFee();
            activity.outTradeNo = success.getOrderId();
            activity.startPay();
        }
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
            String message, String code) {
        activity.hideProgress();
        if(code != null && code.equals("-1"))
        {
            new AlertDialog.Builder(ManageXufeiActivity.context)
            .setTitle("请重新登录").setCancelable(false)
            .setPositiveButton("确定",new XufeiAccountReloginListener(XufeiAccountCallback.this)).show();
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
