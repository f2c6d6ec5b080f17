/*
 * Requests one LinkUrl record for a single string argument and reports it through a TaskCallback.
 * onPreExecute calls onStart on the UI thread, doInBackground runs requestInBackground on a worker
 * thread, and onPostExecute passes the TaskResult to deliverResult. parseResponse stores the
 * result code and the parsed object in fields that requestInBackground reads after it returns.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.LinkUrl;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemDetailTask extends AsyncTask<String, Void, TaskResult<LinkUrl>> {
	private static final String TAG = ItemDetailTask.class.getSimpleName();
	// 请求回调
	private TaskCallback<LinkUrl> callback;
	// 请求结果
	private String resultCode;
	private LinkUrl item;
	
	/**
	 * callback must be non-null. Before any success, Gson's object replaces the empty LinkUrl set
	 * here.
	 */
	public ItemDetailTask(TaskCallback<LinkUrl> callback) {
		super();
		this.callback = callback;
		this.item = new LinkUrl();
	}
	
	/**
	 * Returns null only for result "1" with a non-empty data object. An empty data string or "{}"
	 * becomes AppConfig.NO_DATA_MESSAGE; any other result returns msg.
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
					// The subclass supplies LinkUrl as the target type, and Gson fills it from the
					// re-serialized data object.
					Type type = new ItemDetailTypeToken(this).getType();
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
	 * Reads only uri[0]. An empty argument array throws outside the try.
	 */
	protected TaskResult<LinkUrl> requestInBackground(String... uri) {
		Logger.log(TAG, TAG + " isRunning...");
		// 向服务器端请求json数据
		ApiService sc = new ServerApiClient();
		String messageData = null;
		TaskResult<LinkUrl> result = null;
		try {
			String response = sc.fetchYellowWeb(uri[0]);
			String debugResponse = AppConfig.DEBUG ? "{}" : response;
			messageData = parseResponse(debugResponse);
			if (messageData == null) {
				result = TaskResult.success(item);
			} else {
				result = TaskResult.failure(messageData, resultCode, null);
			}
		} catch (JSONException e) {
			// messageData is still null here because parseResponse threw before returning. The
			// failure message is therefore null, and the result code is whatever was read before
			// the throw.
			result = TaskResult.failure(messageData, resultCode, null);
		}
		return result;
	}

	/**
	 * Called from onPostExecute on the UI thread. One of onFailure or onSuccess runs, and each
	 * receives this task.
	 */
	protected void deliverResult(TaskResult<LinkUrl> result){
		Logger.log(TAG, TAG + " is finished...");
		if(result.isFailure()){
			callback.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		}else{
			callback.onSuccess(this, result.getValue());
		}
	}

	@Override
	protected TaskResult<LinkUrl> doInBackground(String... params) {
		return requestInBackground(params);
	}

	@Override
	protected void onPostExecute(TaskResult<LinkUrl> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		callback.onStart(this);
	}

}
