/*
 * Fetches customer records via ApiService.listGoodsOrders on a background thread, converts the
 * reply's list array to Customer objects through Gson, and reports the outcome to a TaskCallback.
 * onPreExecute calls onStart, doInBackground runs the request and parseResponse, and onPostExecute
 * calls onSuccess with the list or onFailure. resultCode and results are written by parseResponse
 * and read by runInBackground.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.Customer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务:购买记录列表
 * 
 */
public class RecordListTask2 extends
		AsyncTask<String, Integer, TaskResult<List<Customer>>> {
	private TaskCallback<List<Customer>> callback;
	private List<Customer> results;

	private static final String TAG = RecordListTask2.class.getSimpleName();
	private String resultCode;

	public RecordListTask2(TaskCallback<List<Customer>> callback) {
		this.callback = callback;

		results = new ArrayList<Customer>();
	}

	/**
	 * Succeeds, returning null, only when "result" is "1" and "data" is a non-empty object whose
	 * "list" is a non-empty array. Otherwise it returns the "msg" field when "result" differs, or
	 * AppConfig.NO_DATA_MESSAGE for each empty case.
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
			
			String listInfo = jsonObject.getString("list");
			if (listInfo != null && listInfo.length() > 0) {
				JSONArray jaCustomers = new JSONArray(listInfo);
				if (jaCustomers.length() <= 0) {
					return AppConfig.NO_DATA_MESSAGE;
				}
				
				// Gson builds a fresh list that replaces results; RecordListTypeToken2 gives the
				// List<Customer> type so entries map to Customer.
				Gson gson = new Gson();
				results = gson.fromJson(jaCustomers.toString(),
						new RecordListTypeToken2(this).getType());
			} else {
				return AppConfig.NO_DATA_MESSAGE;
			}

		} else {
			return resultJo.getString("msg");
		}

		return null;
	}

	protected TaskResult<List<Customer>> runInBackground(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		TaskResult<List<Customer>> result = null;

		ApiService model = new ServerApiClient();
		String errorMsg = null;

		try {
			// Needs at least three params, passed to listGoodsOrders in order.
			String thisResult = model.listGoodsOrders(params[0], params[1],
					params[2]);
			errorMsg = parseResponse(AppConfig.DEBUG ? "" : thisResult);
			if (errorMsg == null) {
				result = TaskResult.success(results);
			} else {
				result = TaskResult.failure(errorMsg, resultCode, null);
			}
		} catch (JSONException e) {
			// A JSONException from parsing leaves errorMsg null and resultCode set only if
			// "result" was read before the throw.
			result = TaskResult.failure(errorMsg, resultCode, null);
		}

		return result;
	}

	protected void deliverResult(TaskResult<List<Customer>> result) {
		Logger.log(TAG, TAG + " is finished...");
		if (result.isFailure()) {
			callback.onFailure(this, result.getError(), result.getMessage(),
					result.getResultCode());
		} else {
			callback.onSuccess(this, result.getValue());
		}
	}

	@Override
	protected TaskResult<List<Customer>> doInBackground(String... params) {
		return runInBackground(params);
	};

	@Override
	protected void onPostExecute(TaskResult<List<Customer>> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		callback.onStart(this);
	}

}
