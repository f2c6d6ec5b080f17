/*
 * Fetches a list of Contact entries through fetchActivityRegistrations on a worker thread and
 * passes it to a TaskCallback. parseResponse replaces the items field with the list Gson builds
 * from 'data'.'list'. runRequest wraps that field in a success result when parseResponse returns
 * null. The AsyncTask hooks call onStart before the request and onResult after it, on the UI
 * thread.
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
import com.dormevio.model.Contact;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

public class ItemListTask extends AsyncTask<String, Void, TaskResult<List<Contact>>> {

	private static final String TAG = ItemListTask.class.getSimpleName();
	
	// Interface, used by to pass result
	private TaskCallback<List<Contact>> callback;
	
	// Task parse result
	private List<Contact> items;
	private String resultCode;
	
	public ItemListTask(TaskCallback<List<Contact>> callback) {
		this.callback = callback;
		// Starts as an empty list, which is what the success result carries when 'list' is an
		// empty string.
		items = new ArrayList<Contact>();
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
				// Example: a 'data' of {} has no keys and gives NO_DATA_MESSAGE, while a 'data'
				// object lacking 'list' throws on the next getString.
				if(object == null || object.length() <= 0){
					return AppConfig.NO_DATA_MESSAGE;
				} else {
					Gson gson = new Gson();
					
					String jsonStr = object.getString("list");
					if(jsonStr != null && jsonStr.length() > 0){
						JSONArray blocks = new JSONArray(jsonStr);
						// An empty array [] is reported as no data rather than as an empty
						// success.
						if(blocks.length() <= 0){
							return AppConfig.NO_DATA_MESSAGE;
						}
						String jsonList = blocks.toString();

						// Gson needs ItemListTypeToken2 to build Contact elements instead of
						// untyped maps; the result replaces the initial empty list.
						items = gson.fromJson(jsonList, new ItemListTypeToken2().getType());
					}
				}
			}
		}else{
			return res.getString("msg");
		}

		return null;
	}

	protected TaskResult<List<Contact>> runRequest(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		
		ApiService api = new ServerApiClient();
		String rawResponse; // to hold raw response directly from server
		TaskResult<List<Contact>> taskResult;
		String errorMessage = null;
		try {
			// Exactly the first two params are used; fewer than two throw before any parsing.
			rawResponse = api.fetchActivityRegistrations(params[0], params[1]);
			// in test mode the server reply is replaced by an empty string
			String response = AppConfig.DEBUG ? "" : rawResponse;
			
			errorMessage = parseResponse(response);

			if (errorMessage == null) {
				taskResult = TaskResult.success(items);
			} else {
				taskResult = TaskResult.failure(errorMessage, resultCode, null);
			}
		} catch (JSONException e) {
			// Parse errors end here with a null message, since errorMessage was never assigned.
			taskResult = TaskResult.failure(errorMessage, resultCode, null);
		}
		
		return taskResult;
	}
	
	protected void onResult(TaskResult<List<Contact>> result) {
		Logger.log(TAG, TAG + " is finished...");
		
		if (result.isFailure()) {
			callback.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		} else {
			callback.onSuccess(this, result.getValue());
		}
	}
	
	@Override
	protected TaskResult<List<Contact>> doInBackground(String... params) {
		return runRequest(params);
	}
	
	@Override
    protected void onPostExecute(TaskResult<List<Contact>> result) {
        onResult(result);
    }
	
	@Override
    protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		/* Do some UI works as the task ready to start */
		callback.onStart(this);
    }

}
