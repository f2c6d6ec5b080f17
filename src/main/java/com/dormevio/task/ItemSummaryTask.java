/*
 * Asks the server whether unread messages exist for one string argument and reports a NoticeCount
 * through a TaskCallback. The AsyncTask lifecycle orders the steps: onStart on the UI thread, the
 * request and parse on a worker thread, then deliverResult on the UI thread. parseResponse returns
 * only a message and leaves the result code and the parsed NoticeCount in fields for
 * requestInBackground.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.NoticeCount;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemSummaryTask extends AsyncTask<String, Void, TaskResult<NoticeCount>> {
	private static final String TAG = ItemSummaryTask.class.getSimpleName();
	// 请求回调
	private TaskCallback<NoticeCount> callback;
	// 请求结果
	private String resultCode;
	// 提醒消息
	private NoticeCount item;
	
	/**
	 * callback must be non-null, since onPreExecute and deliverResult call it without a check.
	 */
	public ItemSummaryTask(TaskCallback<NoticeCount> callback) {
		super();
		this.callback = callback;
		this.item = new NoticeCount();
	}
	
	/**
	 * Success needs result "1" and a non-empty data object. A data string of length 0 or an empty
	 * object becomes AppConfig.NO_DATA_MESSAGE. Data that is not a JSON object throws, and the
	 * failure keeps the stored resultCode.
	 */
	private String parseResponse(String response) throws JSONException {
		String messageData = null;
		JSONObject object = new JSONObject(response);
		resultCode = object.getString("result");
		if (resultCode.equals("1")) {
			String dataJsonStr = object.getString("data");
			if (dataJsonStr.length() > 0) {
				JSONObject itemObject = new JSONObject(dataJsonStr);
				if (itemObject.length() > 0) {
					Gson gson = new Gson();
					Type type = new ItemSummaryTypeToken(this).getType();
					// For example, data with one field has length 1, so Gson maps it to a new
					// NoticeCount that replaces the constructor's instance.
					item = gson.fromJson(itemObject.toString(), type);
				} else {
					messageData = AppConfig.NO_DATA_MESSAGE;
				}
			} else {
				messageData = AppConfig.NO_DATA_MESSAGE;
			}
		} else {
			messageData = object.getString("msg");
		}
		return messageData;
	}
	
	/**
	 * Uses only uri[0]. The result is never null, because every path assigns either success or
	 * failure.
	 */
	protected TaskResult<NoticeCount> requestInBackground(String... uri) {
		Logger.log(TAG, TAG + " isRunning...");
		// 向服务器端请求json数据
		ApiService sc = new ServerApiClient();
		String messageData = null;
		TaskResult<NoticeCount> result = null;
		try {
			String response = sc.hasUnreadMessages(uri[0]);
			String debugResponse = AppConfig.DEBUG ? "{}" : response;
			messageData = parseResponse(debugResponse);
			if (messageData == null) {
				result = TaskResult.success(item);
			} else {
				result = TaskResult.failure(messageData, resultCode, null);
			}
		} catch (JSONException e) {
			// The message is null here, since messageData is assigned only when parseResponse
			// returns.
			result = TaskResult.failure(messageData, resultCode, null);
		}
		return result;
	}

	/**
	 * Runs on the UI thread. A failure goes to onFailure with the error, message and result code,
	 * and a success goes to onSuccess with the NoticeCount.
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
