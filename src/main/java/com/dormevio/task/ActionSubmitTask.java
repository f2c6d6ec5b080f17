/*
 * Runs one ApiService.deleteGroup call on a background thread and reports the outcome to a
 * TaskCallback. AsyncTask calls onPreExecute, which fires onStart, then doInBackground, which
 * makes the request and parses the reply, then onPostExecute, which routes the TaskResult to
 * onSuccess or onFailure. The resultCode field carries the reply's "result" value from parsing
 * into a failure result.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionSubmitTask extends
		AsyncTask<String, Integer, TaskResult<Void>> {
	private TaskCallback<Void> callback;

	private static final String TAG = ActionSubmitTask.class.getSimpleName();
	private String resultCode;

	public ActionSubmitTask(TaskCallback<Void> callback) {
		this.callback = callback;
	}

	/**
	 * Returns null when "result" is "1" and otherwise the reply's "msg"; for example
	 * {"result":"0","msg":"x"} yields "x". A missing key or non-JSON text throws JSONException.
	 */
	private String parseResponse(String resultData) throws JSONException {

		JSONObject resultJo = new JSONObject(resultData);
		resultCode = resultJo.getString("result");
		if (resultCode.equals("1")) {

			return null;
		} else {
			return resultJo.getString("msg");
		}
	}

	protected TaskResult<Void> runInBackground(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		TaskResult<Void> result = null;

		ApiService model = new ServerApiClient();
		String errorMsg = null;

		// Needs at least two params; only JSONException is caught, so any other exception is not
		// handled here.
		try {
			String thisResult = model.deleteGroup(params[0], params[1]);
			errorMsg = parseResponse(AppConfig.DEBUG ? "" : thisResult);
			if (errorMsg == null) {
				result = TaskResult.success(null);
			} else {
				result = TaskResult.failure(errorMsg, resultCode, null);
			}
		} catch (JSONException e) {
			// If parseResponse threw, errorMsg is still null, and resultCode stays null unless
			// "result" had already been read.
			result = TaskResult.failure(errorMsg, resultCode, null);
		}

		return result;
	}

	protected void deliverResult(TaskResult<Void> result) {
		Logger.log(TAG, TAG + " is finished...");
		if (result.isFailure()) {
			callback.onFailure(this, result.getError(), result.getMessage(),
					result.getResultCode());
		} else {
			callback.onSuccess(this, result.getValue());
		}
	}

	@Override
	protected TaskResult<Void> doInBackground(String... params) {
		return runInBackground(params);
	};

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
