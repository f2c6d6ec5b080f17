/*
 * Searches customers through ApiService.listCustomers on a background thread, converts the reply's
 * list array into CustomerGroup objects with Gson, and reports to a TaskCallback. AsyncTask runs
 * onPreExecute, which fires onStart, then doInBackground for the request and parseResponse, then
 * onPostExecute for onSuccess or onFailure. parseResponse leaves the reply's "result" in
 * resultCode and the parsed objects in results for runInBackground to pick up.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.CustomerGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务:顾客搜索列表
 */
public class SearchTask extends
		AsyncTask<String, Integer, TaskResult<List<CustomerGroup>>> {
	private TaskCallback<List<CustomerGroup>> callback;
	private List<CustomerGroup> results;

	private static final String TAG = SearchTask.class.getSimpleName();
	private String resultCode;

	public SearchTask(TaskCallback<List<CustomerGroup>> callback) {
		this.callback = callback;

		results = new ArrayList<CustomerGroup>();
	}

	/**
	 * Returns null on success, the reply's "msg" when "result" is not "1", and
	 * AppConfig.NO_DATA_MESSAGE when "data" is empty text or has no keys or "list" is empty text
	 * or an empty array.
	 */
	private String parseResponse(String resultData) throws JSONException {

		JSONObject resultJo = new JSONObject(resultData);
		resultCode = resultJo.getString("result");
		if (resultCode.equals("1")) {

			String dataInfo = resultJo.getString("data");
			if (dataInfo.length() <= 0) {
				return AppConfig.NO_DATA_MESSAGE;
			}
			JSONObject jsonObject = new JSONObject(dataInfo);
			if (jsonObject.length() <= 0) {
				return AppConfig.NO_DATA_MESSAGE;
			}
			
			// getString throws JSONException when "list" is absent, so a reply without that key
			// ends as a failure rather than as no-data.
			if (jsonObject.getString("list") == null || jsonObject.getString("list").length() <= 0) {
				return AppConfig.NO_DATA_MESSAGE;
			}
			JSONArray jaCustomers = new JSONArray(jsonObject.getString("list"));

			if (jaCustomers != null && jaCustomers.length() > 0) {
				Gson gson = new Gson();
				// The anonymous TypeToken subclass keeps the generic List<CustomerGroup> type at
				// runtime, which Gson needs to build CustomerGroup elements.
				results = gson.fromJson(jaCustomers.toString(),
						new TypeToken<List<CustomerGroup>>() {
						}.getType());
			} else {
				return AppConfig.NO_DATA_MESSAGE;
			}

		} else {
			return resultJo.getString("msg");
		}

		return null;
	}

	protected TaskResult<List<CustomerGroup>> runInBackground(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		TaskResult<List<CustomerGroup>> result = null;

		ApiService model = new ServerApiClient();
		String errorMsg = null;

		try {
			// Needs at least four params, passed to listCustomers in order.
			String thisResult = model.listCustomers(params[0], params[1],
					params[2], params[3]);
			errorMsg = parseResponse(AppConfig.DEBUG ? "" : thisResult);
			if (errorMsg == null) {
				result = TaskResult.success(results);
			} else {
				result = TaskResult.failure(errorMsg, resultCode, null);
			}
		} catch (JSONException e) {
			// errorMsg is still null here whenever parseResponse threw.
			result = TaskResult.failure(errorMsg, resultCode, null);
		}

		return result;
	}

	protected void deliverResult(TaskResult<List<CustomerGroup>> result) {
		Logger.log(TAG, TAG + " is finished...");
		if (result.isFailure()) {
			callback.onFailure(this, result.getError(), result.getMessage(),
					result.getResultCode());
		} else {
			callback.onSuccess(this, result.getValue());
		}
	}

	@Override
	protected TaskResult<List<CustomerGroup>> doInBackground(String... params) {
		return runInBackground(params);
	};

	@Override
	protected void onPostExecute(TaskResult<List<CustomerGroup>> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		callback.onStart(this);
	}

}
