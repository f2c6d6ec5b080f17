/*
 * Sends a push-message request with two strings and reports a NoticeCount through a TaskCallback.
 * Only the result field decides the outcome; data is checked for length but never parsed, so every
 * success carries the NoticeCount built in the constructor. The AsyncTask lifecycle runs onStart,
 * then the request on a worker thread, then deliverResult on the UI thread.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.NoticeCount;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表推送
 * 
 * 
 */
public class OrderSummaryTask extends AsyncTask<String, Void, TaskResult<NoticeCount>> {
	private static final String TAG = OrderSummaryTask.class.getSimpleName();
	// 请求回调
	private TaskCallback<NoticeCount> callback;
	// 请求结果
	private String resultCode;
	private NoticeCount item;
	
	/**
	 * callback must be non-null, since the lifecycle methods call it without a check.
	 */
	public OrderSummaryTask(TaskCallback<NoticeCount> callback) {
		super();
		this.callback = callback;
		this.item = new NoticeCount();
	}
	
	/**
	 * data is only checked for being non-empty, not parsed. Any non-empty value with result "1" is
	 * a success; an empty string returns AppConfig.NO_DATA_MESSAGE.
	 */
	private String parseResponse(String response) throws JSONException {
		String messageData = null;
        JSONObject object = new JSONObject(response);
		resultCode = object.getString("result");
		if (resultCode.equals("1")) {
			// getString throws if data is absent, so a reply with result "1" but no data fails
			// with result code "1".
			String dataJsonStr = object.getString("data");
			if (dataJsonStr.length() <= 0) {
				messageData = AppConfig.NO_DATA_MESSAGE;
			}
		} else {
			messageData = object.getString("msg");
		}
		return messageData;
	}
	
	/**
	 * Needs two strings for pushMessage. Fewer throws ArrayIndexOutOfBoundsException, which is not
	 * caught.
	 */
	protected TaskResult<NoticeCount> requestInBackground(String... uri) {
		Logger.log(TAG, TAG + " isRunning...");
		// 向服务器端请求json数据
		ApiService sc = new ServerApiClient();
		String messageData = null;
		TaskResult<NoticeCount> result = null;
		try {
		    String response = sc.pushMessage(uri[0], uri[1]);
		    String debugResponse = AppConfig.DEBUG ? "{}" : response;
		    messageData = parseResponse(debugResponse);
            if (messageData == null) {
                result = TaskResult.success(item);
            } else {
                result = TaskResult.failure(messageData, resultCode, null);
            }
        } catch (JSONException e) {
            // The failure carries a null message, because messageData is assigned only when
            // parseResponse returns.
            result = TaskResult.failure(messageData, resultCode, null);
		}
		return result;
	}

	/**
	 * Runs on the UI thread. One of onFailure or onSuccess is called, and each receives this task.
	 */
	protected void deliverResult(TaskResult<NoticeCount> result){
		Logger.log(TAG, TAG + " is finished...");
		if(result.isFailure()){
			callback.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		}else{
			callback.onSuccess(this, result.getValue());
		}
	}

	@Override
	protected TaskResult<NoticeCount> doInBackground(String... params) {
		return requestInBackground(params);
	}

	@Override
	protected void onPostExecute(TaskResult<NoticeCount> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		callback.onStart(this);
	}

}
