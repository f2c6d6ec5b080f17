/*
 * Handles push-service broadcasts by branching on the intent action. Only the bind-result branch
 * has an effect: it parses user and channel ids from a JSON byte payload and, when the error code
 * is zero, saves a bound flag, a "receive_tag" preference and both ids. The message and click
 * branches read extras into locals and store nothing.
 */
package com.baidu.push.example;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

public
class MyPushMessageReceiverNew extends BroadcastReceiver
{

    public static final String TAG
    = MyPushMessageReceiverNew.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // 透传消息
        if (action.equals("com.baidu.android.pushservice.action.MESSAGE"))
        {
            String message = intent.getExtras().
                    getString("message_string");
            String customContentString = intent.getExtras()
                    .getString("extra_extra_custom_content");
        }
        // 绑定结果
        else if (action.equals("com.baidu.android.pushservice.action.RECEIVE"))
        {
            String method = intent
                    .getStringExtra("method");
            // A missing "error_msg" extra yields the default 0, which the check below treats as
            // success.
            int errorCode = intent.getIntExtra("error_msg", 0);
            String content = "";

            // Without content bytes, content stays empty, the JSON parse throws, and both ids
            // remain empty strings.
            if (intent.getByteArrayExtra("content") != null)
            {
                content = new String(
                        intent.getByteArrayExtra("content"));
            }
            String userid = "";
            String channelid = "";
            try
            {
                JSONObject jsonContent = new JSONObject(content);
                // A missing key throws before later assignments, so userid may be set while
                // channelid stays empty.
                JSONObject responseJson = jsonContent.getJSONObject("response_params");
                userid = responseJson.getString("user_id");
                channelid = responseJson.getString("channel_id");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            if (errorCode == 0)
            {
                UtilsPush.setBind(context, true);
                // The flag is written synchronously by commit, before the ids are stored.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("receive_tag", true).commit();
                UtilsPush.setChannelId(context, channelid);
                UtilsPush.setUserId(context, userid);
            }
        }
        // 通知点击
        else if (action.equals("com.baidu.android.pushservice.action.notification.CLICK"))
        {
            String customContentString = intent.getStringExtra("extra_extra_custom_content");
        }
    }


}
