/*
 * Stand-in for the Baidu push SDK's com.baidu.android.pushservice.PushManager. There is no push
 * server: startWork binds at once and broadcasts the bind result to the app's own receiver as the
 * SDK does (action com.baidu.android.pushservice.action.RECEIVE, extras method, error_msg and
 * content {"response_params":{"user_id":..,"channel_id":..}}), with a user id and channel id
 * generated once per process.
 */
package com.baidu.android.pushservice;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;

public class PushManager {
	private static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

	private static String userId;
	private static String channelId;
	private static final HashMap<Integer, CustomPushNotificationBuilder> notificationBuilders = new HashMap<Integer, CustomPushNotificationBuilder>();

	/** Binds the app (loginType 0 = api key) and broadcasts the bind result. */
	public static void startWork(Context context, int loginType, String apiKey) {
		if (userId == null) {
			Random random = new Random();
			userId = String.valueOf(Math.abs(random.nextLong() % 1000000000000000000L));
			channelId = String.valueOf(Math.abs(random.nextLong() % 1000000000000000000L));
		}
		JSONObject content = new JSONObject();
		try {
			JSONObject params = new JSONObject();
			params.put("user_id", userId);
			params.put("channel_id", channelId);
			content.put("response_params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra("method", "method_bind");
		intent.putExtra("error_msg", 0);
		intent.putExtra("content", content.toString().getBytes());
		context.sendBroadcast(intent);
	}

	/** Stops push work. The stand-in keeps no connection to a push server, so there is nothing to close. */
	public static void stopWork(Context context) {
	}

	/** Registers the notification builder that pushes with this builder id are shown with. */
	public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
		notificationBuilders.put(Integer.valueOf(id), builder);
	}
}
