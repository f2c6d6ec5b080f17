/*
 * Stand-in for the Alipay SDK's pay call (obfuscated com.alipay.sdk.app.f, the PayTask). No payment
 * is ever made: a(orderInfo) answers with the result string of a payment the user did not complete.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class f {
	public f(Activity activity) {
	}

	/** Pays the order; answers "resultStatus={..};memo={..};result={..}". */
	public String a(String orderInfo) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
