/*
 * Fetches one item with ServerApiClient.stopMyLeaflets on a background thread, turns the JSON
 * reply into a Stub with Gson, and reports to a TaskCallback on the UI thread. onPreExecute calls
 * onStart first. doInBackground runs loadDetail, which calls parseResponse. onPostExecute then
 * hands the TaskResult to deliverResult, which calls onSuccess or onFailure. parseResponse writes
 * the resultCode and detail fields that loadDetail reads afterwards.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.Stub;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

public class DetailTask extends AsyncTask<String, Integer, TaskResult<Stub>> {
	private static final String TAG = DetailTask.class.getSimpleName();
	/**
	 * Holds the reply's "result" value once read. It stays null when parsing fails before that
	 * key, and is passed on as the failure code either way.
	 */
	private String resultCode;
	private TaskCallback<Stub> listener;
	/**
	 * Starts as an empty Stub from the constructor and is replaced only when "data" is a non-empty
	 * object.
	 */
	private Stub detail;
	
	public DetailTask(TaskCallback<Stub> listener) {
		this.listener = listener;
		detail = new Stub();
	}
	
	/**
	 * Returns null on success and the text to report otherwise. That text is the server's "msg"
	 * when "result" is anything but "1".
	 */
	private String parseResponse(String response) throws JSONException {
		String message = null;
		JSONObject root = new JSONObject(response);
		resultCode = root.getString("result");
		if (resultCode.equals("1")) {
			// data may be an object or a string of JSON. An empty string or {} fails with
			// AppConfig.NO_DATA_MESSAGE.
			String dataStr = root.getString("data");
			if (dataStr.length() <= 0) {
				message = AppConfig.NO_DATA_MESSAGE;
			}
			else {
				JSONObject data = new JSONObject(dataStr);
				if (data.length() > 0) {
					Gson gson = new Gson();
					detail = gson.fromJson(data.toString(), new DetailTypeToken(this).getType());
				}
				else {
					message = AppConfig.NO_DATA_MESSAGE;
				}
			}
		}
		else {
			message = root.getString("msg");
		}
		return message;
	}

	/**
	 * Callers must pass at least two strings, because params[0] and params[1] are read without a
	 * length check. Only a JSONException becomes a failure result here.
	 */
	protected TaskResult<Stub> loadDetail(final String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		ApiService apiService = new ServerApiClient();
		String message = null;
		TaskResult<Stub> ret;
		try {
			String response = apiService.stopMyLeaflets(params[0], params[1]);
			// With AppConfig.DEBUG set, the fetched reply is dropped and "{}" is parsed instead.
			// It has no "result" key, so getString throws and the catch below produces the
			// failure.
			if (AppConfig.DEBUG) response = "{}";
			message = parseResponse(response);
			if (message == null)
				ret = TaskResult.success(detail);
			else
				ret = TaskResult.failure(message, resultCode, null);
		} catch (JSONException e) {
			// message is still null here, because the exception comes from inside parseResponse
			// before its return value is assigned. The error slot is given null rather than e.
			ret = TaskResult.failure(message, resultCode, null);
		}
		return ret;
	}
	
	protected void deliverResult(TaskResult<Stub> result) {
		Logger.log(TAG, TAG + " is finished...");
		if (result.isFailure())
			listener.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		else
			listener.onSuccess(this, result.getValue());
	}

	@Override
	protected TaskResult<Stub> doInBackground(String... params) {
		return loadDetail(params);
	}

	@Override
	protected void onPostExecute(TaskResult<Stub> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		listener.onStart(this);
	}
	
}
