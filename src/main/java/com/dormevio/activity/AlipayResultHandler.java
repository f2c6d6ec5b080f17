/*
 * Handles messages posted by AlipayPayTask on the handler's thread, parses the result string and
 * reports the outcome to ManageXufeiActivity by toast, finishing the activity only on success.
 */
package com.dormevio.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * 功能描述：支付宝支付结果handler
 */

class AlipayResultHandler extends Handler {
    final ManageXufeiActivity activity;

    AlipayResultHandler(ManageXufeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be a String, as AlipayPayTask sends it; another type would throw
                // ClassCastException at this cast.
                com.alipay.sdk.g.a.b payResult = new com.alipay.sdk.g.a.b(
                        (String) msg.obj);
                payResult.b();
                String resultStatus = payResult.a();
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.showToast("支付成功");
                    // Finishing closes the renewal screen after success; the pending and failure
                    // branches only toast and leave it open.
                    activity.finish();
                } else {
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        activity.showToast("支付结果确认中");

                    } else {
                        // 其他值判断为支付失败
                        activity.showToast("支付失败");

                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
