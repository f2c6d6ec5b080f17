/*
 * Sends a four-argument request through deleteMessage on a worker thread and reports only success
 * or failure to a TaskCallback. runRequest passes the reply to parseResponse, whose null return
 * means success; the success result is built from null.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

public class ApplyTask extends AsyncTask<String, Void, TaskResult<Void>> {

	private static final String TAG = ApplyTask.class.getSimpleName();
	
	// Interface, used by to pass result
	private TaskCallback<Void> callback;
	
	// Task parse result
	private String resultCode;
	
	public ApplyTask(TaskCallback<Void> callback) {
		this.callback = callback;
	}

	/**
	 * No payload is read: a 'result' of "1" returns null, anything else returns 'msg', and a
	 * missing key throws JSONException.
	 */
	private String parseResponse(String response) throws JSONException {
		JSONObject res = new JSONObject(response);

		resultCode = res.getString("result");
		
		if(resultCode.equals("1")){
			return null;
		}else{
			return res.getString("msg");
		}
	}

	protected TaskResult<Void> runRequest(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		
		ApiService api = new ServerApiClient();
		String rawResponse; // to hold raw response directly from server
		TaskResult<Void> taskResult;
		String errorMessage = null;
		try {
			// Needs params[0] to params[3], forwarded in order; fewer than four raise an index
			// exception that is not caught below.
			rawResponse = api.deleteMessage(params[0], params[1], params[2], params[3]);
			// in test mode the server reply is replaced by an empty string
			String response = AppConfig.DEBUG ? "" : rawResponse;
			
			errorMessage = parseResponse(response);

			if (errorMessage == null) {
				// The success result is built from null because this task has no payload.
				taskResult = TaskResult.success(null);
			} else {
				taskResult = TaskResult.failure(errorMessage, resultCode, null);
			}
		} catch (JSONException e) {
			// errorMessage is still null here, since the exception came from parseResponse before
			// it could return.
			taskResult = TaskResult.failure(errorMessage, resultCode, null);
		}
		
		return taskResult;
	}
	
	protected void onResult(TaskResult<Void> result) {
		Logger.log(TAG, TAG + " is finished...");
		
		if (result.isFailure()) {
			callback.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		} else {
			callback.onSuccess(this, result.getValue());
		}
	}
	
	@Override
	protected TaskResult<Void> doInBackground(String... params) {
		return runRequest(params);
	}
	
	@Override
    protected void onPostExecute(TaskResult<Void> result) {
        onResult(result);
    }
	
	@Override
    protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		/* Do some UI works as the task ready to start */
		callback.onStart(this);
    }

}
