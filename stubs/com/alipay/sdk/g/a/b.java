/*
 * Stand-in for the Alipay SDK's result parser (obfuscated com.alipay.sdk.g.a.b, the PayResult):
 * reads the resultStatus out of the "resultStatus={..};memo={..};result={..}" string that
 * com.alipay.sdk.app.f answers.
 */
package com.alipay.sdk.g.a;

public class b {
	private final String rawResult;

	private String resultStatus;

	public b(String rawResult) {
		this.rawResult = rawResult;
	}

	/** Parses the raw result string. */
	public void b() {
		String prefix = "resultStatus={";
		if (rawResult == null || !rawResult.startsWith(prefix)) {
			return;
		}
		int end = rawResult.indexOf("}", prefix.length());
		if (end > 0) {
			resultStatus = rawResult.substring(prefix.length(), end);
		}
	}

	/** The resultStatus, "9000" for a paid order; null before b() has parsed. */
	public String a() {
		return resultStatus;
	}
}
