/*
 * Fetches a list of LeaveMessage records through fetchMessages on a worker thread and hands it to
 * a TaskCallback. parseResponse replaces the records field with the list Gson builds from
 * 'data'.'list'. runRequest wraps that field in a success result when parseResponse returns null.
 * The AsyncTask hooks report start and finish on the UI thread.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.LeaveMessage;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

public class RecordListTask extends AsyncTask<String, Void, TaskResult<List<LeaveMessage>>> {

	private static final String TAG = RecordListTask.class.getSimpleName();
	
	// Interface, used by to pass result
	private TaskCallback<List<LeaveMessage>> callback;
	
	// Task parse result
	private List<LeaveMessage> records;
	private String resultCode;
	
	public RecordListTask(TaskCallback<List<LeaveMessage>> callback) {
		this.callback = callback;
		// Stays empty until parsing succeeds; unlike ItemListTask, no path here returns success
		// with this initial list.
		records = new ArrayList<LeaveMessage>();
	}

	private String parseResponse(String response) throws JSONException {
		JSONObject res = new JSONObject(response);

		resultCode = res.getString("result");
		
		if(resultCode.equals("1")){
			String jsonString = res.getString("data");
			if (jsonString.length() <= 0) {
				return AppConfig.NO_DATA_MESSAGE;
			} else {
				JSONObject object = new JSONObject(jsonString);
				// Example: a 'data' of {} gives NO_DATA_MESSAGE, and an object without 'list'
				// throws and fails the task.
				if(object == null || object.length() <= 0){
					return AppConfig.NO_DATA_MESSAGE;
				} else {
					Gson gson = new Gson();
					
					String jsonStr = object.getString("list");
					// Both an empty 'list' string and an empty array [] count as no data.
					if(jsonStr != null && jsonStr.length() > 0){
						JSONArray blocks = new JSONArray(jsonStr);
						if(blocks.length() <= 0){
							return AppConfig.NO_DATA_MESSAGE;
						}
						String jsonList = blocks.toString();

						// RecordListTypeToken lets Gson produce typed LeaveMessage elements; the
						// new list replaces the initial one.
						records = gson.fromJson(jsonList, new RecordListTypeToken().getType());
					}else{
						return AppConfig.NO_DATA_MESSAGE;
					}
				}
			}
		}else{
			// Results other than "1" report the server's 'msg'; a reply without it throws
			// JSONException.
			return res.getString("msg");
		}

		return null;
	}

	protected TaskResult<List<LeaveMessage>> runRequest(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		
		ApiService api = new ServerApiClient();
		String rawResponse; // to hold raw response directly from server
		TaskResult<List<LeaveMessage>> taskResult;
		String errorMessage = null;
		try {
			// Only params[0] and params[1] are read, in that order.
			rawResponse = api.fetchMessages(params[0], params[1]);
			// in test mode the server reply is replaced by an empty string
			String response = AppConfig.DEBUG ? "" : rawResponse;
			
			errorMessage = parseResponse(response);

			if (errorMessage == null) {
				taskResult = TaskResult.success(records);
			} else {
				taskResult = TaskResult.failure(errorMessage, resultCode, null);
			}
		} catch (JSONException e) {
			// errorMessage was never assigned on this path, so the failure carries a null message
			// plus any resultCode already read.
			taskResult = TaskResult.failure(errorMessage, resultCode, null);
		}
		
		return taskResult;
	}
	
	protected void onResult(TaskResult<List<LeaveMessage>> result) {
		Logger.log(TAG, TAG + " is finished...");
		
		if (result.isFailure()) {
			callback.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		} else {
			callback.onSuccess(this, result.getValue());
		}
	}
	
	@Override
	protected TaskResult<List<LeaveMessage>> doInBackground(String... params) {
		return runRequest(params);
	}
	
	@Override
    protected void onPostExecute(TaskResult<List<LeaveMessage>> result) {
        onResult(result);
    }
	
	@Override
    protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		/* Do some UI works as the task ready to start */
		callback.onStart(this);
    }

}
