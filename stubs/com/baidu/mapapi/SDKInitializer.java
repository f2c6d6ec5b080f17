/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer: keeps the application context
 * that the stand-in map classes load their resources with.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context context;

	public static void initialize(Context appContext) {
		context = appContext.getApplicationContext();
	}

	/** The context given to initialize; null before it. */
	public static Context getContext() {
		return context;
	}
}
