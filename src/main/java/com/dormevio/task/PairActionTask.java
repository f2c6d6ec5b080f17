/*
 * Asks the server through ServerApiClient.deleteCustomer to carry out one action and reports only
 * acceptance or refusal. parseResponse keeps the reply's result code in a field, and
 * doInBackground then passes it on when the reply is refused or cannot be parsed. The callback
 * gets onStart before the request, then onSuccess with a null value or onFailure with message and
 * code.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PairActionTask extends AsyncTask<String, Integer, TaskResult<Void>> {

	private static final String TAG = PairActionTask.class.getSimpleName();
	private String resultCode;
	private TaskCallback<Void> callback;

	/**
	 * 构造函数，需要传入一个Callback实例
	 * 
	 * @param callback
	 */
	public PairActionTask(TaskCallback<Void> callback) {
		this.callback = callback;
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
		// Captured first, so the code survives even when the msg lookup below throws.
		resultCode = jobj.getString("result");

		// Only "1" means success. For any other code the reply's msg is returned as the error
		// text.
		if (resultCode.equals("1")) {
			message = null;
		} else {
			message = jobj.getString("msg");
		}

		return message;
	}

	@Override
	protected TaskResult<Void> doInBackground(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		ApiService apiClient = new ServerApiClient();
		String resultInfo = null;

		try {
			// Needs params[0] and params[1]. Fewer elements raise ArrayIndexOutOfBoundsException,
			// which the handler below does not catch.
			String jsonText = apiClient.deleteCustomer(params[0],params[1]);

			// In AppConfig.DEBUG builds the server reply is discarded and a fixed text is parsed
			// instead.
			if (AppConfig.DEBUG)
				jsonText = "";
			resultInfo = parseResponse(jsonText);

			if (resultInfo == null)
				// Operation is successful.
				return TaskResult.success(null);
			else
				return TaskResult.failure(resultInfo, resultCode, null);
		} catch (JSONException e) {
			// Reached only when parseResponse throws, so resultInfo is still null. resultCode is
			// non-null only if the result key was read before the error.
			return TaskResult.failure(resultInfo, resultCode, null);
		}
	}

	@Override
	protected void onPostExecute(TaskResult<Void> result) {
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
