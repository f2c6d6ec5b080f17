/*
 * Uploads do-not-disturb settings from five strings and reports only success or failure through a
 * TaskCallback. Only the reply's result field matters: "1" means success with a null value, and
 * any other value fails with the server's msg. onPreExecute calls onStart, the request runs on a
 * worker thread, and deliverResult runs on the UI thread.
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
public class VoidMultiArgTask extends AsyncTask<String, Void, TaskResult<Void>> {
	private static final String TAG = VoidMultiArgTask.class.getSimpleName();
	// 请求回调
	private TaskCallback<Void> callback;
	// 请求结果
	private String resultCode;
	/**
	 * callback must be non-null, since the lifecycle methods call it without a check.
	 */
	public VoidMultiArgTask(TaskCallback<Void> callback) {
		super();
		this.callback = callback;
	}
	
	private String parseResponse(String response) throws JSONException {
		String messageData = null;
		JSONObject object = new JSONObject(response);
		// A missing result key throws before resultCode is set. A result of "0" makes msg the
		// failure message, and if msg is then missing it throws with resultCode "0".
		resultCode = object.getString("result");
		if (!resultCode.equals("1")) {
			messageData = object.getString("msg");
		}
		return messageData;
	}
	
	protected TaskResult<Void> requestInBackground(String... uri) {
		Logger.log(TAG, TAG + " isRunning...");
		// 向服务器端请求json数据
		ApiService sc = new ServerApiClient();
		String messageData = null;
		TaskResult<Void> result = null;
		try {
		    // Needs at least five strings, passed in order. Fewer throws
		    // ArrayIndexOutOfBoundsException, which is not caught.
		    String response = sc.uploadNotDisturbDate(uri[0], uri[1], uri[2], uri[3], uri[4]);
		    String debugResponse = AppConfig.DEBUG ? "" : response;
		    messageData = parseResponse(debugResponse);
            if (messageData == null) {
                // TaskResult<Void> holds no value, so success carries null.
                result = TaskResult.success(null);
            } else {
                result = TaskResult.failure(messageData, resultCode, null);
            }
        } catch (JSONException e) {
            // The message is null, since messageData is assigned only when parseResponse returns.
            result = TaskResult.failure(messageData, resultCode, null);
		}
		return result;
	}

	/**
	 * Runs on the UI thread. One of onFailure or onSuccess is called, and each receives this task.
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
