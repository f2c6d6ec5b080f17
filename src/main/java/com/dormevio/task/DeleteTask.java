/*
 * Runs the server's resetPassword call off the UI thread and reports success or failure, with no
 * payload, to a TaskCallback. AsyncTask fixes the order: onPreExecute calls onStart,
 * doInBackground runs fetch, and onPostExecute hands the TaskResult to deliverResult, which picks
 * onFailure or onSuccess. fetch sends the request and passes the reply to parseResponse.
 * parseResponse writes resultCode, which fetch reads when it builds a failure.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteTask extends AsyncTask<String, Void, TaskResult<Void>> {
	private static final String TAG = DeleteTask.class.getSimpleName();
	private TaskCallback<Void> listener;
	private String resultCode;

	public DeleteTask(TaskCallback<Void> listener) {
		this.listener = listener;
	}

	/**
	 * Returns null when "result" is "1" and the server's "msg" otherwise. Text that is not JSON,
	 * or that lacks "result" (or "msg" on failure), throws JSONException.
	 */
	private String parseResponse(String response) throws JSONException {
		String error = null;
		JSONObject jsonResponse = new JSONObject(response);
		resultCode = jsonResponse.getString("result");
		if (resultCode.equals("1")) {// 据说,result==1是成功
			// do nothing
		} else {
			error = jsonResponse.getString("msg");
		}
		return error;
	}

	/**
	 * request must hold at least three strings. Only JSONException is caught, and when it is,
	 * error is still null. The failure then carries only resultCode, which is null if the throw
	 * came before "result" was read.
	 */
	protected TaskResult<Void> fetch(String... request) {
		String error = null;

		Logger.debug(TAG, TAG + " isRunning...");

		ApiService apiClient = new ServerApiClient();
		try {
			String response = apiClient.resetPassword(request[0], request[1],
					request[2]);
			if (AppConfig.DEBUG) {
				// test code
				response = "";
			}
			error = parseResponse(response);

			if (error == null)
				return TaskResult.<Void> success(null);
		} catch (JSONException e) {
			return TaskResult.<Void> failure(error, resultCode, null);
		}
		return TaskResult.<Void> failure(error, resultCode, null);
	}

	/**
	 * Runs on the UI thread, from onPostExecute. A failure passes on the result's error, message
	 * and code.
	 */
	protected void deliverResult(TaskResult<Void> taskResult) {

		Logger.debug(TAG, TAG + " is finished...");
		if (taskResult.isFailure()) {
			listener.onFailure(this, taskResult.getError(),
					taskResult.getMessage(), taskResult.getResultCode());
		} else {
			listener.onSuccess(this, taskResult.getValue());
		}

	}

	@Override
	protected TaskResult<Void> doInBackground(String... request) {
		return fetch(request);
	}

	@Override
	protected void onPostExecute(TaskResult<Void> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.debug(TAG, TAG + " is willing to start...");
		listener.onStart(this);
	}

}
