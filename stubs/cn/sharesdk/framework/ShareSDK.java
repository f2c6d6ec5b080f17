/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: keeps the context the app starts it with
 * and gives out the stand-in platforms bound to that context.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	private static Context context;

	public static void initSDK(Context initContext) {
		context = initContext;
	}

	/**
	 * Stops the SDK. The stand-in holds no connection; the context stays, for platforms that a screen
	 * still open fetches later.
	 */
	public static void stopSDK() {
	}

	/** The stand-in makes no network connection, so it has no timeout to set. */
	public static void setConnTimeout(int timeout) {
	}

	/** The stand-in makes no network connection, so it has no timeout to set. */
	public static void setReadTimeout(int timeout) {
	}

	/** The stand-in keeps no authorisation cookies, so there are none to remove. */
	public static void removeCookieOnAuthorize(boolean remove) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(context, name);
	}
}
