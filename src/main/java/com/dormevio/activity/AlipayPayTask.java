/*
 * A Runnable that builds a com.alipay.sdk.app.f from ManageXufeiActivity's static context, passes
 * the order string to its a method, and posts the returned string to the activity's handler.
 */
package com.dormevio.activity;

import android.app.Activity;
import android.os.Message;

/**
 * 功能描述：支付宝支付任务
 */

class AlipayPayTask implements Runnable{


    final ManageXufeiActivity activity;

    private final String orderInfo;

    AlipayPayTask(ManageXufeiActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        com.alipay.sdk.app.f alipay = new com.alipay.sdk.app.f(
                (Activity) ManageXufeiActivity.context);
        // 调用支付接口，获取支付结果
        String result = alipay.a(orderInfo);
        // what = 1 is the one case AlipayResultHandler parses; a message with another value would
        // be ignored there.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
