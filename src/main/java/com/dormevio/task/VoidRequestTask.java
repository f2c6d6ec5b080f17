/*
 * Asks the server to delete a business card exchange given two strings and reports only success or
 * failure through a TaskCallback. parseResponse reads the result field into resultCode and returns
 * the server's msg unless the result is "1". requestInBackground turns a null message into
 * success, and the AsyncTask lifecycle calls onStart first and deliverResult last, both on the UI
 * thread.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类适用于一些单个字符串请求
 * 
 * 
 */
public class VoidRequestTask extends AsyncTask<String, Void, TaskResult<Void>> {
	private static final String TAG = VoidRequestTask.class.getSimpleName();
	// 请求回调
	private TaskCallback<Void> callback;
	// 请求结果
	private String resultCode;
	/**
	 * callback must be non-null, since the lifecycle methods call it without a check.
	 */
	public VoidRequestTask(TaskCallback<Void> callback) {
		super();
		this.callback = callback;
	}
	
	private String parseResponse(String response) throws JSONException {
		String message;
		JSONObject object = new JSONObject(response);
		resultCode = object.getString("result");
		// For example, {"result":"2","msg":"x"} sets resultCode to "2" and returns "x", which
		// becomes the failure message.
		if (!resultCode.equals("1")) {
			message = object.getString("msg");
		} else {
			message = null;
		}
		return message;
	}
	
	protected TaskResult<Void> requestInBackground(String... uri) {
		Logger.log(TAG, TAG + " isRunning...");
		// 向服务器端请求json数据
		ApiService sc = new ServerApiClient();
		String messageData = null;
		TaskResult<Void> result = null;
		try {
			// Needs at least two strings for deleteBusinessCardExchange. Fewer throws
			// ArrayIndexOutOfBoundsException, which is not caught.
			String response = sc.deleteBusinessCardExchange(uri[0], uri[1]);
			String debugResponse = AppConfig.DEBUG ? "" : response;
			messageData = parseResponse(debugResponse);
			if (messageData == null) {
				result = TaskResult.success(null);
			} else {
				result = TaskResult.failure(messageData, resultCode, null);
			}
		} catch (JSONException e) {
			// messageData is still null here, so the failure has no message. resultCode keeps any
			// value read before the throw.
			result = TaskResult.failure(messageData, resultCode, null);
		}
		return result;
	}

	/**
	 * Runs on the UI thread. On success it passes null to onSuccess, since there is no value.
	 */
	protected void deliverResult(TaskResult<Void> result){
		Logger.log(TAG, TAG + " is finished...");
		if(result.isFailure()){
			callback.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		}else{
			callback.onSuccess(this, result.getValue());
		}
	}

	@Override
	protected TaskResult<Void> doInBackground(String... params) {
		return requestInBackground(params);
	}

	@Override
	protected void onPostExecute(TaskResult<Void> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		callback.onStart(this);
	}
	
}
