/*
 * Thin static wrappers, one per level, that pass tag and message straight to android.util.Log
 * without any filtering.
 */
package com.dormevio.common;

import android.util.Log;

/**
 * 日志输出，按级别转给 android.util.Log
 */
public class Logger {

	public static void log(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
