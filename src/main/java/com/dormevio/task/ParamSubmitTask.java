/*
 * Submits fifteen string values through ServerApiClient.editCustomer on a background thread and
 * reports whether the server accepted them. The reply is read only for its result code and, on
 * refusal, its msg. parseResponse leaves the code in a field for doInBackground to attach to a
 * failure. onPreExecute signals onStart, and onPostExecute routes the TaskResult to onSuccess with
 * a null value or to onFailure.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamSubmitTask extends AsyncTask<String, Integer, TaskResult<Void>> {

	private static final String TAG = ParamSubmitTask.class.getSimpleName();
	private String resultCode;
	private TaskCallback<Void> callback;

	/**
	 * 构造函数，需要传入一个Callback实例
	 * 
	 * @param callback
	 */
	public ParamSubmitTask(TaskCallback<Void> callback) {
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
		// Saved before msg is looked up, so a reply lacking msg still yields its code on failure.
		resultCode = jobj.getString("result");

		// Result "1" is success and returns null. Any other code returns the server's msg.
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
			// params must carry at least fifteen strings, passed in order as indices 0 to 14. A
			// shorter array throws ArrayIndexOutOfBoundsException, which is not a JSONException
			// and is not caught.
			String jsonText = apiClient.editCustomer(params[0],params[1],
					params[2],params[3],params[4],params[5],params[6],params[7],params[8],params[9],params[10],
					params[11],params[12],params[13],params[14]);

			// With AppConfig.DEBUG set, the real reply is replaced by a fixed text before parsing.
			if (AppConfig.DEBUG)
				jsonText = "";
			resultInfo = parseResponse(jsonText);

			if (resultInfo == null)
				// Operation is successful.
				return TaskResult.success(null);
			else
				return TaskResult.failure(resultInfo, resultCode, null);
		} catch (JSONException e) {
			// parseResponse threw, so resultInfo is null. resultCode is set only if the throw
			// happened after the result key was read.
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
