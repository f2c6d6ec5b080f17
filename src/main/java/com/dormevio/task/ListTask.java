/*
 * Loads a list of Leaflet objects with ServerApiClient.listMyLeaflets on a background thread and
 * reports it to a TaskCallback on the UI thread. onPreExecute signals onStart. doInBackground runs
 * loadList, which calls parseResponse to set the resultCode and list fields. onPostExecute passes
 * the TaskResult to deliverResult, which picks onSuccess or onFailure.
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
import com.dormevio.model.Leaflet;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

/**
 * Loads the leaflet list for params[0] and params[1]. An empty data string or an empty array
 * counts as failure with AppConfig.NO_DATA_MESSAGE.
 */
public class ListTask extends AsyncTask<String, Integer, TaskResult<List<Leaflet>>> {
	private static final String TAG = ListTask.class.getSimpleName();
	private String resultCode;
	private TaskCallback<List<Leaflet>> listener;
	/**
	 * Starts as an empty ArrayList and is replaced by the list Gson builds from a non-empty array.
	 */
	private List<Leaflet> list;
	
	public ListTask(TaskCallback<List<Leaflet>> listener) {
		this.listener = listener;
		list = new ArrayList<Leaflet>();
	}
	
	private String parseResponse(String response) throws JSONException {
		String message = null;
		JSONObject root = new JSONObject(response);
		resultCode = root.getString("result");
		if (resultCode.equals("1")) {
			if (root.getString("data").length() <= 0) {
				message = AppConfig.NO_DATA_MESSAGE;
			}
			else {
				// The data text must be a JSON array. An object here makes the JSONArray
				// constructor throw, which ends as a failure with a null message.
				JSONArray jsonArray = new JSONArray(root.getString("data"));
				if (jsonArray.length() > 0) {
					Gson gson = new Gson();
					// jsonArray.toString() turns the parsed array back into text for Gson.
					// ListTypeToken supplies the element type Leaflet.
					list = gson.fromJson(jsonArray.toString(), new ListTypeToken(this).getType());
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
	 * Requires at least two params, which go to listMyLeaflets in order.
	 */
	protected TaskResult<List<Leaflet>> loadList(final String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		ApiService apiService = new ServerApiClient();
		String message = null;
		TaskResult<List<Leaflet>> ret;
		try {
			String response = apiService.listMyLeaflets(params[0], params[1]);
			// With AppConfig.DEBUG set, an empty text replaces the reply, so parsing throws and
			// the catch below returns the failure.
			if (AppConfig.DEBUG) response = "";
			message = parseResponse(response);
			if (message == null)
				ret = TaskResult.success(list);
			else
				ret = TaskResult.failure(message, resultCode, null);
		} catch (JSONException e) {
			ret = TaskResult.failure(message, resultCode, null);
		}
		return ret;
	}
	
	protected void deliverResult(TaskResult<List<Leaflet>> result) {
		Logger.log(TAG, TAG + " is finished...");
		if (result.isFailure())
			listener.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		else
			listener.onSuccess(this, result.getValue());
	}
	
	@Override
	protected TaskResult<List<Leaflet>> doInBackground(String... params) {
		return loadList(params);
	}

	@Override
	protected void onPostExecute(TaskResult<List<Leaflet>> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		listener.onStart(this);
	}
}
