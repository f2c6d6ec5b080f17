/*
 * Fetches notices through ServerApiClient.listNotices on a background thread and turns the reply
 * into Notice objects. A usable reply has result "1" and a data object holding a non-empty list
 * array. Each element's title, detail, time and notice_id fill a Notice that is appended to the
 * notices field. doInBackground hands that same field to the callback as the success value, so
 * parseResponse must finish first. Callback calls follow AsyncTask's order: onStart on the UI
 * thread, the request off it, then onSuccess or onFailure back on the UI thread.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.Notice;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListTask extends AsyncTask<String, Integer, TaskResult<List<Notice>>> {

	private static final String TAG = NoticeListTask.class.getSimpleName();
	private String resultCode;
	/**
	 * Created once in the constructor and only ever appended to; this instance is the success
	 * value.
	 */
	private List<Notice> notices;
	private TaskCallback<List<Notice>> callback;

	/**
	 * 构造函数，需要传入一个Callback实例
	 * 
	 * @param callback
	 */
	public NoticeListTask(TaskCallback<List<Notice>> callback) {
		this.callback = callback;
		this.notices = new ArrayList<Notice>();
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

		JSONObject resp = new JSONObject(jsonText);
		// Stored in the field so doInBackground can pass it to the failure result, even when a
		// later lookup throws.
		resultCode = resp.getString("result");

		if (resultCode.equals("1")) {
			String data = resp.getString("data");
			// An empty "data" string, a keyless data object, or an empty list each give
			// AppConfig.NO_DATA_MESSAGE.
			if (data.length() > 0) {
				JSONObject mainData = new JSONObject(data);
				if (mainData.length() > 0) {
					// The list value is fetched as text and parsed again, so it must be a JSON
					// array. A missing list key throws JSONException, and the task then fails with
					// a null message.
					JSONArray list = new JSONArray(mainData.getString("list"));
					if (list.length() > 0) {
						if (list != null && list.length() > 0)

							for (int i = 0; i < list.length(); i++) {
								Notice notice;
								if (list.get(i) != null) {
									notice = new Notice();

									// Each element is parsed again from its string form. A missing
									// title, detail, time or notice_id throws JSONException, which
									// skips the remaining elements and fails the task, though
									// notices added earlier stay in the field.
									JSONObject jobj = new JSONObject(list
											.get(i).toString());
									notice.setTitle(jobj.getString("title"));
									notice.setDetail(jobj.getString("detail"));
									notice.setTime(jobj.getString("time"));
									notice.setNoticeId(jobj.getString("notice_id"));

									if (notice != null) {
										notices.add(notice);
									}
								}

							}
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
			message = resp.getString("msg");
		}

		return message;
	}

	@Override
	protected TaskResult<List<Notice>> doInBackground(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		ApiService apiClient = new ServerApiClient();
		String resultInfo = null;

		try {
			// params must hold at least two strings, or ArrayIndexOutOfBoundsException escapes the
			// JSONException handler.
			String jsonText = apiClient.listNotices(params[0],params[1]);

			// With AppConfig.DEBUG set, the reply is replaced by a fixed two-notice sample with
			// result "1", so the success path runs without the server.
			if (AppConfig.DEBUG)
				jsonText = "{\"result\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"title\":\"系统消息\",\"detail\":\"充值红包\",\"time\":\"2014-7-8\",\"notice_id\":\"2412455\"},{\"title\":\"系统消息\",\"detail\":\"充值红包\",\"time\":\"2014-7-8\",\"notice_id\":\"2412455\"}]}}";
			resultInfo = parseResponse(jsonText);

			if (resultInfo == null)
				// Operation is successful.
				return TaskResult.success(notices);
			else
				return TaskResult.failure(resultInfo, resultCode, null);
		} catch (JSONException e) {
			// resultInfo is null here because parseResponse threw before returning. resultCode
			// holds whatever was read before the throw.
			return TaskResult.failure(resultInfo, resultCode, null);
		}
	}

	@Override
	protected void onPostExecute(TaskResult<List<Notice>> result) {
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
