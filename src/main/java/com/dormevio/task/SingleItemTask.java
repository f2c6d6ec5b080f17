/*
 * Fetches one record through ServerApiClient.fetchCustomerInfo and maps the server's data object
 * onto a CustomerDetail with Gson. parseResponse needs result "1" and a non-empty data object. It
 * keeps both the parsed item and the result code in fields for doInBackground to wrap in a
 * TaskResult. A refused reply yields the server's msg, and missing data yields
 * AppConfig.NO_DATA_MESSAGE. The callback gets onStart before the request, then onSuccess with the
 * item or onFailure with message and code.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.CustomerDetail;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleItemTask extends AsyncTask<String, Integer, TaskResult<CustomerDetail>> {

	private static final String TAG = SingleItemTask.class.getSimpleName();
	private String resultCode;
	private CustomerDetail item;
	private TaskCallback<CustomerDetail> callback;

	/**
	 * 构造函数，需要传入一个Callback实例
	 * 
	 * @param callback
	 */
	public SingleItemTask(TaskCallback<CustomerDetail> callback) {
		this.callback = callback;
		// Starting value only. parseResponse replaces it with the Gson-built CustomerDetail before
		// a success is returned.
		this.item = new CustomerDetail();
	}

	/**
	 * 解析返回的服务器应答
	 * 
	 * @param jsonText
	 *            服务器返回的原始文本
	 * @return 如果服务器执行请求没有错误，返回null,否则返回服务器的错误信息
	 * @throws JSONException
	 *             解析出错
	 */
	private String parseResponse(String jsonText) throws JSONException {
		String message;

		JSONObject jobj = new JSONObject(jsonText);
		// Kept in the field so that doInBackground can pass it along with any failure.
		resultCode = jobj.getString("result");

		if (resultCode.equals("1")) {
			String data = jobj.getString("data");
			// Both an empty "data" string and a keyless object give AppConfig.NO_DATA_MESSAGE
			// instead of an empty detail.
			if (data.length() > 0) {
				JSONObject mainData = new JSONObject(data);
				if (mainData.length() > 0) {
						// The Type from SingleItemTypeToken tells Gson to build a CustomerDetail.
						// A field type mismatch throws JsonSyntaxException, which the
						// JSONException handler does not catch.
						Gson gson = new Gson();
						item = gson.fromJson(mainData.toString(),
								new SingleItemTypeToken(this).getType());
						message = null;
				} else {
					message = AppConfig.NO_DATA_MESSAGE;
				}
			} else {
				message = AppConfig.NO_DATA_MESSAGE;
			}
		} else {
			message = jobj.getString("msg");
		}

		return message;
	}

	@Override
	protected TaskResult<CustomerDetail> doInBackground(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		ApiService apiClient = new ServerApiClient();
		String resultInfo = null;

		try {
			// params must hold at least two strings. Otherwise ArrayIndexOutOfBoundsException
			// escapes uncaught.
			String jsonText = apiClient.fetchCustomerInfo(params[0],params[1]);

			// Under AppConfig.DEBUG the reply becomes "{}". With no result key, getString throws
			// JSONException and the task fails with a null message and code.
			if (AppConfig.DEBUG)
				jsonText = "{}";
			resultInfo = parseResponse(jsonText);

			if (resultInfo == null)
				// Operation is successful.
				return TaskResult.success(item);
			else
				return TaskResult.failure(resultInfo, resultCode, null);
		} catch (JSONException e) {
			// Reached after parseResponse threw, so resultInfo is null. resultCode holds the code
			// only if it was read before the error.
			return TaskResult.failure(resultInfo, resultCode, null);
		}
	}

	@Override
	protected void onPostExecute(TaskResult<CustomerDetail> result) {
		Logger.log(TAG, TAG + " is finished...");
		if (result.isFailure()) {
			callback.onFailure(this, result.getError(), result.getMessage(),
					result.getResultCode());
		} else
			callback.onSuccess(this, result.getValue());
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		callback.onStart(this);
	}

}
