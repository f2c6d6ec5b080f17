/*
 * Sends one identifier through ServerApiClient.checkSystemUpdate and turns the server's data
 * object into a VersionInfo. parseResponse accepts only result "1" with a non-empty data object.
 * It fills the item field with Gson, using the Type from SingleItemByIdTypeToken, and records the
 * result code in a field. doInBackground then returns item as the success value, or a failure with
 * the server's msg or AppConfig.NO_DATA_MESSAGE. The callback sees onStart, then onSuccess or
 * onFailure on the UI thread.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.VersionInfo;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleItemByIdTask extends
		AsyncTask<String, Integer, TaskResult<VersionInfo>> {

	private static final String TAG = SingleItemByIdTask.class.getSimpleName();
	private String resultCode;
	private VersionInfo item;
	private TaskCallback<VersionInfo> callback;

	/**
	 * 构造函数，需要传入一个Callback实例
	 * 
	 * @param callback
	 */
	public SingleItemByIdTask(TaskCallback<VersionInfo> callback) {
		this.callback = callback;
		// Placeholder that is replaced by the Gson-built VersionInfo when parsing succeeds.
		this.item = new VersionInfo();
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
		// Recorded before the data checks so a failure result can still report the server's code.
		resultCode = jobj.getString("result");

		if (resultCode.equals("1")) {
			String data = jobj.getString("data");
			// Both an empty "data" string and a keyless object give AppConfig.NO_DATA_MESSAGE
			// instead of an empty VersionInfo.
			if (data.length() > 0) {
				JSONObject mainData = new JSONObject(data);
				if (mainData.length() > 0) {
					// A data field whose JSON type does not match VersionInfo makes Gson throw
					// JsonSyntaxException, which is not a JSONException and is not caught in
					// doInBackground.
					Gson gson = new Gson();
					item = gson.fromJson(mainData.toString(),
							new SingleItemByIdTypeToken(this).getType());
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
	protected TaskResult<VersionInfo> doInBackground(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		ApiService apiClient = new ServerApiClient();
		String resultInfo = null;

		try {
			// Only params[0] is used. An empty array throws ArrayIndexOutOfBoundsException, which
			// escapes the handler below.
			String jsonText = apiClient.checkSystemUpdate(params[0]);

			// With AppConfig.DEBUG set the reply becomes "{}". It lacks a result key, so getString
			// throws JSONException and the task fails with a null message and code.
			if (AppConfig.DEBUG)
				jsonText = "{}";
			resultInfo = parseResponse(jsonText);

			if (resultInfo == null)
				// Operation is successful.
				return TaskResult.success(item);
			else
				return TaskResult.failure(resultInfo, resultCode, null);
		} catch (JSONException e) {
			// resultInfo is null here because parseResponse threw. resultCode is non-null only if
			// result was read first.
			return TaskResult.failure(resultInfo, resultCode, null);
		}
	}

	@Override
	protected void onPostExecute(TaskResult<VersionInfo> result) {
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
