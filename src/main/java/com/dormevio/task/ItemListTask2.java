/*
 * Fetches orders with ApiService.listGoods on a background thread, maps the reply's list array to
 * Order objects with Gson, and reports the list through a TaskCallback. The AsyncTask order
 * applies: onStart in onPreExecute, the request and parseResponse in doInBackground, then
 * onSuccess or onFailure in onPostExecute. parseResponse sets both resultCode and results, which
 * runInBackground reads afterwards.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.Order;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务:订单列表
 * 
 */
public class ItemListTask2 extends
		AsyncTask<String, Integer, TaskResult<List<Order>>> {
	private TaskCallback<List<Order>> callback;
	private List<Order> results;

	private static final String TAG = ItemListTask2.class.getSimpleName();
	private String resultCode;

	public ItemListTask2(TaskCallback<List<Order>> callback) {
		this.callback = callback;

		results = new ArrayList<Order>();
	}

	/**
	 * Returns null on success; returns AppConfig.NO_DATA_MESSAGE when "data" is empty or has no
	 * keys, or when "list" is empty text or an empty array; returns the reply's "msg" when
	 * "result" is not "1".
	 */
	private String parseResponse(String resultData) throws JSONException {

		JSONObject resultJo = new JSONObject(resultData);
		resultCode = resultJo.getString("result");
		if (resultCode.equals("1")) {

			String dataInfo = resultJo.getString("data");
			if (dataInfo.length() <= 0) {
				return AppConfig.NO_DATA_MESSAGE;
			}
			JSONObject jaOrdersData = new JSONObject(dataInfo);

			if (jaOrdersData.length() <= 0) {
				return AppConfig.NO_DATA_MESSAGE;
			}
			
			String listInfo = jaOrdersData.getString("list");
			if (listInfo.length() <= 0) {
				return AppConfig.NO_DATA_MESSAGE;
			}
			JSONArray jaOrders = new JSONArray(listInfo);
			
			if (jaOrders.length() <= 0) {
				return AppConfig.NO_DATA_MESSAGE;
			}

			// Gson builds a new list that replaces the constructor's empty one; ItemListTypeToken3
			// supplies the List<Order> type so entries become Order objects.
			Gson gson = new Gson();
			results = gson.fromJson(jaOrders.toString(),
					new ItemListTypeToken3(this).getType());
		} else {
			return resultJo.getString("msg");
		}

		return null;
	}

	protected TaskResult<List<Order>> runInBackground(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		TaskResult<List<Order>> result = null;

		ApiService model = new ServerApiClient();
		String errorMsg = null;

		try {
			// Needs at least two params; exceptions other than JSONException are not caught here.
			String thisResult = model.listGoods(params[0], params[1]);
			errorMsg = parseResponse(AppConfig.DEBUG ? "" : thisResult);
			if (errorMsg == null) {
				result = TaskResult.success(results);
			} else {
				result = TaskResult.failure(errorMsg, resultCode, null);
			}
		} catch (JSONException e) {
			// errorMsg stays null when parsing threw, so this failure has no message text.
			result = TaskResult.failure(errorMsg, resultCode, null);
		}

		return result;
	}

	protected void deliverResult(TaskResult<List<Order>> result) {
		Logger.log(TAG, TAG + " is finished...");
		if (result.isFailure()) {
			callback.onFailure(this, result.getError(), result.getMessage(),
					result.getResultCode());
		} else {
			callback.onSuccess(this, result.getValue());
		}
	}

	@Override
	protected TaskResult<List<Order>> doInBackground(String... params) {
		return runInBackground(params);
	};

	@Override
	protected void onPostExecute(TaskResult<List<Order>> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		callback.onStart(this);
	}

}
