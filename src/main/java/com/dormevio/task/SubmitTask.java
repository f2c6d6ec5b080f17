/*
 * Sends a request with ServerApiClient.deleteMyLeaflets on a background thread and reports only
 * success or failure to a TaskCallback on the UI thread. onPreExecute signals onStart.
 * doInBackground runs submit, which reads "result" and "msg" through parseResponse. onPostExecute
 * passes the TaskResult to deliverResult.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

public class SubmitTask extends AsyncTask<String, Integer, TaskResult<Void>> {
	private static final String TAG = SubmitTask.class.getSimpleName();
	private String resultCode;
	private TaskCallback<Void> listener;

	public SubmitTask(TaskCallback<Void> listener) {
		this.listener = listener;
	}
	
	/**
	 * Reads only "result" and, when it is not "1", "msg". Any other content of the reply is
	 * ignored.
	 */
	private String parseResponse(String response) throws JSONException {
		String message = null;
		JSONObject root = new JSONObject(response);
		resultCode = root.getString("result");
		if (resultCode.equals("1"))
			message = null;
		else
			message = root.getString("msg");
		return message;
	}
	
	protected TaskResult<Void> submit(final String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		ApiService apiService = new ServerApiClient();
		String message = null;
		TaskResult<Void> ret;
		try {
			// params[0] and params[1] must both be present, since they are passed unchecked.
			String response = apiService.deleteMyLeaflets(params[0], params[1]);
			// With AppConfig.DEBUG set, an empty text replaces the reply, so parsing throws and
			// the catch returns a failure.
			if (AppConfig.DEBUG) response = "";
			message = parseResponse(response);
			// A success carries a null value, because there is nothing to return beyond the
			// outcome.
			if (message == null)
				ret = TaskResult.success(null);
			else
				ret = TaskResult.failure(message, resultCode, null);
		} catch (JSONException e) {
			// message stays null here, and resultCode may still be null if the reply could not be
			// parsed at all.
			ret = TaskResult.failure(message, resultCode, null);
		}
		return ret;
	}
	
	protected void deliverResult(TaskResult<Void> result) {
		Logger.log(TAG, TAG + " is finished...");
		if (result.isFailure())
			listener.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		else
			listener.onSuccess(this, result.getValue());
	}

	@Override
	protected TaskResult<Void> doInBackground(String... params) {
		return submit(params);
	}

	@Override
	protected void onPostExecute(TaskResult<Void> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		listener.onStart(this);
	}
}
