/*
 * Fetches do-not-disturb settings for one string argument and reports them as an AlertSettingInfo
 * through a TaskCallback. onPreExecute calls onStart on the UI thread, doInBackground runs the
 * request and parse on a worker thread, and onPostExecute passes the TaskResult to deliverResult.
 * parseResponse returns only a message and leaves the result code and the parsed object in fields
 * that are read afterwards.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.AlertSettingInfo;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfoTask extends AsyncTask<String, Void, TaskResult<AlertSettingInfo>> {
	private static final String TAG = ProductInfoTask.class.getSimpleName();
	// 请求回调
	private TaskCallback<AlertSettingInfo> callback;
	// 请求结果
	private String resultCode;
	private AlertSettingInfo item;
	
	/**
	 * callback must be non-null. Before any success, Gson's object replaces the blank
	 * AlertSettingInfo set here.
	 */
	public ProductInfoTask(TaskCallback<AlertSettingInfo> callback) {
		super();
		this.callback = callback;
		this.item = new AlertSettingInfo();
	}
	
	/**
	 * Returns null only when result is "1" and data holds at least one field. Empty data yields
	 * AppConfig.NO_DATA_MESSAGE, and other results yield msg. Android's getString accepts data as
	 * an object or as a JSON string.
	 */
	private String parseResponse(String response) throws JSONException {
		String messageData = null;
		JSONObject object = new JSONObject(response);
		// A reply without a result key throws here, before resultCode is set, so a fresh task
		// fails with a null result code.
		resultCode = object.getString("result");
		if (resultCode.equals("1")) {
			String dataJsonStr = object.getString("data");
			if (dataJsonStr.length() > 0) {
				JSONObject itemObject = new JSONObject(dataJsonStr);
				if (itemObject.length() > 0) {
					Gson gson = new Gson();
					// The subclass fixes AlertSettingInfo as the type that Gson fills from the
					// data object.
					Type type = new ProductInfoTypeToken(this).getType();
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
	 * Reads only uri[0], and every path leaves result non-null.
	 */
	protected TaskResult<AlertSettingInfo> requestInBackground(String... uri) {
		Logger.log(TAG, TAG + " isRunning...");
		// 向服务器端请求json数据
		ApiService sc = new ServerApiClient();
		String messageData = null;
		TaskResult<AlertSettingInfo> result = null;
		try {
			String response = sc.fetchNotDisturbDate(uri[0]);
			String debugResponse = AppConfig.DEBUG ? "{}" : response;
			messageData = parseResponse(debugResponse);
			if (messageData == null) {
				result = TaskResult.success(item);
			} else {
				result = TaskResult.failure(messageData, resultCode, null);
			}
		} catch (JSONException e) {
			// messageData is still null because parseResponse threw, so the failure has no
			// message.
			result = TaskResult.failure(messageData, resultCode, null);
		}
		return result;
	}

	/**
	 * Runs on the UI thread. Exactly one of onFailure or onSuccess is called, and each receives
	 * this task first.
	 */
	protected void deliverResult(TaskResult<AlertSettingInfo> result){
		Logger.log(TAG, TAG + " is finished...");
		if(result.isFailure()){
			callback.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		}else{
			callback.onSuccess(this, result.getValue());
		}
	}

	@Override
	protected TaskResult<AlertSettingInfo> doInBackground(String... params) {
		return requestInBackground(params);
	}

	@Override
	protected void onPostExecute(TaskResult<AlertSettingInfo> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		callback.onStart(this);
	}

}
