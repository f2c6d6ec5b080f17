/*
 * Sends request[0] through the uploadImage call off the UI thread and returns the parsed ImageUrl
 * to a TaskCallback. onPreExecute notifies onStart, and doInBackground calls fetch, which hands
 * the reply to parseResponse. onPostExecute then passes the TaskResult to deliverResult.
 * parseResponse writes the result and resultCode fields that fetch reads, so it must run before
 * fetch builds its TaskResult. When AppConfig.DEBUG is set, a fixed success reply replaces the
 * server's.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.ImageUrl;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交图片任务
 *
 */
public class SingleDetailTask extends AsyncTask<String, Void, TaskResult<ImageUrl>> {
	private static final String TAG = SingleDetailTask.class.getSimpleName();
	private TaskCallback<ImageUrl> listener;
	/**
	 * Holds an empty ImageUrl until a successful parse replaces it, and fetch returns this object
	 * on success.
	 */
	private ImageUrl result;
	private String resultCode;

	public SingleDetailTask(TaskCallback<ImageUrl> listener) {
		this.listener = listener;
		result = new ImageUrl();
	}

	/**
	 * Returns null on success, otherwise the text to show. A null response, empty "data" text or
	 * an empty "data" object gives AppConfig.NO_DATA_MESSAGE, and a result other than "1" gives the
	 * server's "msg". resultCode is set before branching, so fetch can report it on every failure
	 * after that point.
	 */
	private String parseResponse(String response) throws JSONException {
		String error = null;
		if (response == null) {
			error = AppConfig.NO_DATA_MESSAGE;
		} else {
			JSONObject jsonResponse = new JSONObject(response);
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
						// DetailTypeToken3 tells Gson to fill an ImageUrl from the "data" object.
						result = gson.fromJson(str, new DetailTypeToken3(this).getType());
					}
				}
			} else {
				error = jsonResponse.getString("msg");
			}
		}
		return error;
	}

	/**
	 * Only request[0] is used. A JSONException, for example from a reply that is not JSON, gives a
	 * failure with null error text and the resultCode read so far.
	 */
	protected TaskResult<ImageUrl> fetch(String... request) {
		String error = null;

		Logger.debug(TAG, TAG + " isRunning...");

		ApiService apiClient = new ServerApiClient();
		try {
			String response = apiClient.uploadImage(request[0]);
			if (AppConfig.DEBUG) {
				// test code
				response = "{\"result\":\"1\",\"msg\":\"\",\"data\":{\"url\":\"http://img.example/upload/2014-07/31/thumb_companylogo-5734a.jpg\"}}";
			}
			error = parseResponse(response);
			if (error == null)
				return TaskResult.<ImageUrl> success(result);
		} catch (JSONException e) {
			return TaskResult.<ImageUrl> failure(error, resultCode, null);
		}
		return TaskResult.<ImageUrl> failure(error, resultCode, null);
	}

	/**
	 * Called on the UI thread, and picks onFailure or onSuccess from the TaskResult.
	 */
	protected void deliverResult(TaskResult<ImageUrl> taskResult) {

		Logger.debug(TAG, TAG + " is finished...");
		if (taskResult.isFailure()) {
			listener.onFailure(this, taskResult.getError(),
					taskResult.getMessage(), taskResult.getResultCode());
		} else {
			listener.onSuccess(this, taskResult.getValue());
		}

	}

	@Override
	protected TaskResult<ImageUrl> doInBackground(String... request) {
		return fetch(request);
	}

	@Override
	protected void onPostExecute(TaskResult<ImageUrl> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.debug(TAG, TAG + " is willing to start...");
		listener.onStart(this);
	}

}
