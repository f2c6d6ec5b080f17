/*
 * Fetches a city list off the UI thread and reports it to a TaskCallback as SelectableItem
 * objects. onPreExecute calls callback.onStart, doInBackground runs requestInBackground, which
 * calls the server and parses the reply, and onPostExecute hands the TaskResult to deliverResult.
 * parseResponse passes the result code and the parsed list back through the resultCode and items
 * fields, so those fields are read only after it returns.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.SelectableItem;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市列表
 * 
 * 
 */
public class CityListTask extends AsyncTask<String, Void, TaskResult<List<SelectableItem>>> {
	private static final String TAG = CityListTask.class.getSimpleName();
	// 请求回调
	private TaskCallback<List<SelectableItem>> callback;
	// 请求结果
	private String resultCode;
	// 城市列表
	private List<SelectableItem> items;
	
	/**
	 * callback must be non-null, since the lifecycle methods call it without a check. Every
	 * success path replaces the empty items list set here.
	 */
	public CityListTask(TaskCallback<List<SelectableItem>> callback) {
		super();
		this.callback = callback;
		this.items = new ArrayList<SelectableItem>();
	}
	
	/**
	 * Expects data to be an object holding a "city" array. Empty data, an empty object or an empty
	 * array each return AppConfig.NO_DATA_MESSAGE. A missing city key throws JSONException after
	 * resultCode is set.
	 */
	private String parseResponse(String response) throws JSONException {
		String messageData = null;
		JSONObject object = new JSONObject(response);
		resultCode = object.getString("result");
		if (resultCode.equals("1")) {
			String dataJsonStr = object.getString("data");
			if (dataJsonStr.length() > 0) {
				JSONObject itemObject = new JSONObject(dataJsonStr);
				if (itemObject.length() > 0) {
					// getString yields the city array as JSON text, which is parsed again here.
					// For example, two city entries give datas.length() of 2 and a two-item list.
					JSONArray datas = new JSONArray(itemObject.getString("city"));
					if (datas.length() > 0) {
						Gson gson = new Gson();
						// The subclass fixes List<SelectableItem> as its type argument, so Gson
						// builds SelectableItem elements rather than maps.
						Type type = new CityListTypeToken(this).getType();
						items = gson.fromJson(datas.toString(), type);
					} else {
						messageData = AppConfig.NO_DATA_MESSAGE;
					}
				} else {
					messageData = AppConfig.NO_DATA_MESSAGE;
				}
			} else {
				messageData = AppConfig.NO_DATA_MESSAGE;
			}
		} else {
			messageData = object.getString("msg");
		}
		return messageData;
	}
	
	/**
	 * Needs at least two strings for fetchCities. Fewer throws ArrayIndexOutOfBoundsException,
	 * which the catch below does not handle.
	 */
	protected TaskResult<List<SelectableItem>> requestInBackground(String... uri) {
		Logger.log(TAG, TAG + " isRunning...");
		// 向服务器端请求json数据
		ApiService sc = new ServerApiClient();
		String messageData = null;
		TaskResult<List<SelectableItem>> result = null;
		try {
            String response = sc.fetchCities(uri[0], uri[1]);
            String debugResponse = AppConfig.DEBUG ? "" : response;
            messageData = parseResponse(debugResponse);
            if (messageData == null) {
                result = TaskResult.success(items);
            } else {
                result = TaskResult.failure(messageData, resultCode, null);
            }
        } catch (JSONException e) {
            // A throw inside parseResponse leaves messageData null, so the failure has no message.
            // resultCode keeps any value read before the throw.
            result = TaskResult.failure(messageData, resultCode, null);
		}
		return result;
	}

	/**
	 * Runs on the UI thread through onPostExecute. Exactly one of onFailure or onSuccess is
	 * called, and each receives this task first.
	 */
	protected void deliverResult(TaskResult<List<SelectableItem>> result){
		Logger.log(TAG, TAG + " is finished...");
		if(result.isFailure()){
			callback.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		}else{
			callback.onSuccess(this, result.getValue());
		}
	}

	@Override
	protected TaskResult<List<SelectableItem>> doInBackground(String... params) {
		return requestInBackground(params);
	}

	@Override
	protected void onPostExecute(TaskResult<List<SelectableItem>> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		callback.onStart(this);
	}

}
