/*
 * Sends a login request built from five strings off the UI thread, turns the reply into a
 * LoginToken and reports it to a TaskCallback. AsyncTask calls onPreExecute (onStart), then
 * doInBackground (fetch), then onPostExecute (deliverResult). fetch passes the reply to
 * parseResponse, which stores the decoded token in result and the server code in resultCode. fetch
 * reads both fields when it builds the TaskResult.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.LoginToken;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchTask2 extends AsyncTask<String, Void, TaskResult<LoginToken>> {
	private static final String TAG = SearchTask2.class.getSimpleName();
	private TaskCallback<LoginToken> listener;
	/**
	 * Starts as an empty LoginToken and is replaced only when "data" holds a non-empty object.
	 */
	private LoginToken result;
	private String resultCode;

	public SearchTask2(TaskCallback<LoginToken> listener) {
		this.listener = listener;
		result = new LoginToken();
	}

	/**
	 * Same rules as SingleDetailTask.parseResponse, without the null-response check. Returns null
	 * on success. Empty "data" gives AppConfig.NO_DATA_MESSAGE, and a result other than "1" gives the
	 * server's "msg".
	 */
	private String parseResponse(String response) throws JSONException {
		String error = null;
		JSONObject jsonResponse;
		jsonResponse = new JSONObject(response);
		resultCode = jsonResponse.getString("result");
		if (resultCode.equals("1")) {
			String dataStr = jsonResponse.getString("data");
			if (dataStr.length() <= 0) {
				error = AppConfig.NO_DATA_MESSAGE;
			} else {
				JSONObject dataJson = new JSONObject(dataStr);
				if (dataJson.length() <= 0) {
					error = AppConfig.NO_DATA_MESSAGE;
				} else {
					Gson gson = new Gson();
					String str = dataJson.toString();
					// Gson fills a new LoginToken from the "data" object's fields, and
					// SearchTypeToken supplies the target type.
					result = gson.fromJson(str,
							new SearchTypeToken(this).getType());
				}
			}
		} else {
			error = jsonResponse.getString("msg");
		}

		return error;
	}

	/**
	 * request must hold at least five strings. Only JSONException is caught, and it yields a
	 * failure with null error text and whatever resultCode was read before the throw.
	 */
	protected TaskResult<LoginToken> fetch(String... request) {
		String error = null;

		Logger.debug(TAG, TAG + " isRunning...");

		ApiService apiClient = new ServerApiClient();
		try {
			String response = apiClient.login(request[0], request[1], request[2],
					request[3], request[4]);
			if (AppConfig.DEBUG) {
				// test code
				response = "";
			}
			error = parseResponse(response);

			if (error == null)
				return TaskResult.<LoginToken> success(result);
		} catch (JSONException e) {
			return TaskResult.<LoginToken> failure(error, resultCode, null);
		}
		return TaskResult.<LoginToken> failure(error, resultCode, null);
	}

	/**
	 * Runs on the UI thread. A failure passes on the error, message and code, and a success passes
	 * on the token.
	 */
	protected void deliverResult(TaskResult<LoginToken> taskResult) {

		Logger.debug(TAG, TAG + " is finished...");
		if (taskResult.isFailure()) {
			listener.onFailure(this, taskResult.getError(),
					taskResult.getMessage(), taskResult.getResultCode());
		} else {
			listener.onSuccess(this, taskResult.getValue());
		}

	}

	@Override
	protected TaskResult<LoginToken> doInBackground(String... request) {
		return fetch(request);
	}

	@Override
	protected void onPostExecute(TaskResult<LoginToken> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.debug(TAG, TAG + " is willing to start...");
		listener.onStart(this);
	}
}
