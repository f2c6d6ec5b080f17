/*
 * Fetches a list through ServerApiClient.listBusinessCards and converts the server's data.list
 * array into Board objects with Gson. parseResponse requires result "1", a non-empty data object
 * and a non-empty list. It stores the parsed list and the result code in fields, which
 * doInBackground then turns into a TaskResult. A refused reply carries the server's msg, and
 * missing data carries AppConfig.NO_DATA_MESSAGE. The callback gets onStart before the request and
 * onSuccess or onFailure after it.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.Board;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordListTask3 extends AsyncTask<String, Integer, TaskResult<List<Board>>> {

	private static final String TAG = RecordListTask3.class.getSimpleName();
	private String resultCode;
	private List<Board> records;
	private TaskCallback<List<Board>> callback;

	/**
	 * 构造函数，需要传入一个Callback实例
	 * 
	 * @param callback
	 */
	public RecordListTask3(TaskCallback<List<Board>> callback) {
		this.callback = callback;
		// Starts empty and is replaced wholesale by the Gson result on success. The new list, not
		// this one, is returned.
		this.records = new ArrayList<Board>();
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
		// Stored before other lookups so doInBackground can attach it to any failure, including
		// one raised later in this method.
		resultCode = jobj.getString("result");

		if (resultCode.equals("1")) {
			String data = jobj.getString("data");
			// An empty "data" string, a data object with no keys, or an empty array each give
			// AppConfig.NO_DATA_MESSAGE. An empty list is therefore reported as a failure, not as an
			// empty success.
			if (data.length() > 0) {
				JSONObject mainData = new JSONObject(data);
				if (mainData.length() > 0) {
					// The list value is read as text and parsed as a JSON array. A missing list
					// key throws JSONException, and the task fails with a null message.
					JSONArray list = new JSONArray(mainData.getString("list"));
					if (list.length() > 0) {
						// Gson converts the array's JSON text into records using the Type from
						// BoardListTypeToken. An element that does not fit Board throws
						// JsonSyntaxException, which escapes the JSONException handler.
						Gson gson = new Gson();
						records = gson.fromJson(list.toString(),
								new BoardListTypeToken(this).getType());
						message = null;
					} else {
						message = AppConfig.NO_DATA_MESSAGE;
					}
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
	protected TaskResult<List<Board>> doInBackground(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		ApiService apiClient = new ServerApiClient();
		String resultInfo = null;

		try {
			// params must hold at least five strings, indices 0 to 4, or
			// ArrayIndexOutOfBoundsException escapes uncaught.
			String jsonText = apiClient.listBusinessCards(params[0],
					params[1],params[2],params[3],params[4]);

			// In AppConfig.DEBUG builds the server reply is replaced by a fixed text before
			// parsing.
			if (AppConfig.DEBUG)
				jsonText = "";
			resultInfo = parseResponse(jsonText);

			if (resultInfo == null)
				// Operation is successful.
				return TaskResult.success(records);
			else
				return TaskResult.failure(resultInfo, resultCode, null);
		} catch (JSONException e) {
			// parseResponse threw, so resultInfo is null and resultCode holds only what was read
			// before the throw.
			return TaskResult.failure(resultInfo, resultCode, null);
		}
	}

	@Override
	protected void onPostExecute(TaskResult<List<Board>> result) {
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
