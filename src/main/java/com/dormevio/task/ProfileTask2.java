/*
 * Submits fifteen string values through ServerApiClient.editGoodsLeaflets and turns the server's
 * data object into a PublishResult2 for the callback. parseResponse checks that result is "1" and
 * that data is a non-empty object, then uses Gson with the Type from ProfileTypeToken2 to build
 * the object. It stores both the object and the result code in fields. doInBackground returns the
 * profile field on success, or a failure carrying the server's msg or AppConfig.NO_DATA_MESSAGE.
 * The callback gets onStart first, then onSuccess or onFailure on the UI thread.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.PublishResult2;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileTask2 extends AsyncTask<String, Integer, TaskResult<PublishResult2>> {

	private static final String TAG = ProfileTask2.class.getSimpleName();
	private String resultCode;
	private PublishResult2 profile;
	private TaskCallback<PublishResult2> callback;

	/**
	 * 构造函数，需要传入一个Callback实例
	 * 
	 * @param callback
	 */
	public ProfileTask2(TaskCallback<PublishResult2> callback) {
		this.callback = callback;
		// Placeholder until parseResponse succeeds. On success it is replaced by the Gson-built
		// object, and that object is what doInBackground returns.
		this.profile = new PublishResult2();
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
		// Kept in a field so a failure built later in doInBackground can report it.
		resultCode = jobj.getString("result");

		if (resultCode.equals("1")) {
			String data = jobj.getString("data");
			// An empty "data" string or a keyless data object gives AppConfig.NO_DATA_MESSAGE, so
			// even an accepted edit reports failure without data.
			if (data.length() > 0) {
				JSONObject mainData = new JSONObject(data);
				if (mainData.length() > 0) {
						// Gson maps the data object's fields onto a new PublishResult2. A field
						// whose JSON type does not fit makes Gson throw JsonSyntaxException, which
						// the JSONException handler in doInBackground does not catch.
						Gson gson = new Gson();
						this.profile = gson.fromJson(mainData.toString(),
								new ProfileTypeToken2(this).getType());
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
	protected TaskResult<PublishResult2> doInBackground(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		ApiService apiClient = new ServerApiClient();
		String resultInfo = null;

		try {
			// params must hold at least fifteen strings, indices 0 to 14. A shorter array throws
			// ArrayIndexOutOfBoundsException, which is not caught.
			String jsonText = apiClient.editGoodsLeaflets(params[0], params[1],
					params[2], params[3], params[4], params[5], params[6],
					params[7], params[8], params[9],params[10], params[11], params[12],params[13],params[14]);

			// With AppConfig.DEBUG set the reply becomes "{}". That object has no result key, so
			// getString throws JSONException and the task fails with a null message and code.
			if (AppConfig.DEBUG)
				jsonText = "{}";
			resultInfo = parseResponse(jsonText);

			if (resultInfo == null)
				// Operation is successful.
				return TaskResult.success(this.profile);
			else
				return TaskResult.failure(resultInfo, resultCode, null);
		} catch (JSONException e) {
			// resultInfo is null because parseResponse threw. resultCode is set only if result was
			// read before the error.
			return TaskResult.failure(resultInfo, resultCode, null);
		}
	}

	@Override
	protected void onPostExecute(TaskResult<PublishResult2> result) {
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
