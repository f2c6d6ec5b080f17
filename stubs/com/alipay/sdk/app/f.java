/*
 * Stand-in for the Alipay SDK's pay call (obfuscated com.alipay.sdk.app.f, the PayTask). No payment
 * is ever made: a(orderInfo) answers with the result string of a payment the user did not complete.
 * Only a test's own call to setTestPaid(true) makes it answer with a paid result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class f {
	private static boolean testPaid = false;

	public f(Activity activity) {
	}

	/** Test hook: true makes the following pay calls answer paid (resultStatus 9000). */
	public static void setTestPaid(boolean paid) {
		testPaid = paid;
	}

	/** Pays the order; answers "resultStatus={..};memo={..};result={..}". */
	public String a(String orderInfo) {
		if (testPaid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
