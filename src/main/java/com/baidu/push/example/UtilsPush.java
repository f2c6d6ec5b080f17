package com.baidu.push.example;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.preference.PreferenceManager;

/**
 * Push helpers: the api key from the manifest meta-data, and the bind state, channel id and user id
 * that MyPushMessageReceiverNew stores in the default SharedPreferences.
 */
public class UtilsPush {

	/** Reads a String meta-data value of the application; null when it is absent. */
	public static String getMetaValue(Context context, String metaKey) {
		String value = null;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null) {
				value = ai.metaData.getString(metaKey);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	public static boolean hasBind(Context context) {
		return prefs(context).getBoolean("bind_flag", false);
	}

	public static void setBind(Context context, boolean flag) {
		prefs(context).edit().putBoolean("bind_flag", flag).commit();
	}

	public static String getChannelId(Context context) {
		return prefs(context).getString("channel_id", "");
	}

	public static void setChannelId(Context context, String channelId) {
		prefs(context).edit().putString("channel_id", channelId).commit();
	}

	public static String getUserId(Context context) {
		return prefs(context).getString("user_id", "");
	}

	public static void setUserId(Context context, String userId) {
		prefs(context).edit().putString("user_id", userId).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
