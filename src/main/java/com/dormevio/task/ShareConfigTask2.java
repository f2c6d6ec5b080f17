/*
 * Sends 19 string fields to the server's manageBusinessCard call and reports the reply's data
 * object as a PublishResult through a TaskCallback. onPreExecute calls onStart on the UI thread,
 * doInBackground sends and parses on a worker thread, and onPostExecute passes the TaskResult to
 * deliverResult. parseResponse stores the result code and the parsed object in fields that
 * requestInBackground reads after it returns. When AppConfig.DEBUG is set, a canned reply is
 * parsed in place of the server's.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.PublishResult;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareConfigTask2 extends AsyncTask<String, Void, TaskResult<PublishResult>> {
	private static final String TAG = ShareConfigTask2.class.getSimpleName();
	// 请求回调
	private TaskCallback<PublishResult> callback;
	// 请求结果
	private String resultCode;
	private PublishResult item;
	
	/**
	 * callback must be non-null. Whenever parsing succeeds, the blank PublishResult set here is
	 * replaced.
	 */
	public ShareConfigTask2(TaskCallback<PublishResult> callback) {
		super();
		this.callback = callback;
		this.item = new PublishResult();
	}
	
	/**
	 * Success requires result "1" and a non-empty data object. Data may be a nested object, as in
	 * the debug JSON, because Android's getString returns its JSON text. Empty data gives
	 * AppConfig.NO_DATA_MESSAGE.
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
					// The subclass fixes PublishResult as the type that Gson fills from the data
					// object.
					Type type = new ShareConfigTypeToken2(this).getType();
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
	 * Needs at least 19 strings, passed in order to manageBusinessCard. Fewer throws
	 * ArrayIndexOutOfBoundsException outside the catch.
	 */
	protected TaskResult<PublishResult> requestInBackground(String... uri) {
		Logger.log(TAG, TAG + " isRunning...");
		// 向服务器端请求json数据
		ApiService sc = new ServerApiClient();
		String messageData = null;
		TaskResult<PublishResult> result = null;
		try {
			// Canned reply with result "1" and a seven-field data object. When parsed, it takes
			// the success path and gives Gson a data object of length 7.
			String jsonStr = "{\"result\":\"1\",\"msg\":\"\",\"data\":{\"weixin_web\":\"http://share-api.example/index.php/mp_share/wx\",\"qq_web\":\"http://share-api.example/index.php/mp_share/qq\",\"sina_web\":\"http://share-api.example/index.php/mp_share/sina\",\"renren_web\":\"http://share-api.example/index.php/mp_share/rr\",\"douban_web\":\"http://share-api.example/index.php/mp_share/db\",\"kaixin_web\":\"http://share-api.example/index.php/mp_share/kx\",\"copy_web\":\"http://share-api.example/index.php/mp_share/default\"}}";
			// Sent in debug mode too. Only the parsed text depends on AppConfig.DEBUG.
			String response = sc.manageBusinessCard(uri[0], uri[1], uri[2], uri[3], uri[4], uri[5], uri[6], uri[7], uri[8], uri[9], uri[10], uri[11], uri[12], uri[13], uri[14], uri[15], uri[16], uri[17], uri[18]);
			String debugResponse = AppConfig.DEBUG ? jsonStr : response;
			messageData = parseResponse(debugResponse);
			if (messageData == null) {
				result = TaskResult.success(item);
			} else {
				result = TaskResult.failure(messageData, resultCode, null);
			}
		} catch (JSONException e) {
			// A throw inside parseResponse leaves messageData null, so the failure has no message
			// but keeps any result code already read.
			result = TaskResult.failure(messageData, resultCode, null);
		}
		return result;
	}

	/**
	 * Runs on the UI thread. Exactly one of onFailure or onSuccess is called, and each receives
	 * this task first.
	 */
	protected void deliverResult(TaskResult<PublishResult> result){
		Logger.log(TAG, TAG + " is finished...");
		if(result.isFailure()){
			callback.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		}else{
			callback.onSuccess(this, result.getValue());
		}
	}

	@Override
	protected TaskResult<PublishResult> doInBackground(String... params) {
		return requestInBackground(params);
	}

	@Override
	protected void onPostExecute(TaskResult<PublishResult> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		callback.onStart(this);
	}

}
