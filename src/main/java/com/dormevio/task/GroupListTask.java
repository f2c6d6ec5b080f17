/*
 * Fetches contact groups with ApiService.listGroups on a background thread, turns each entry of
 * the reply's list into a ContactGroup, and hands the list to a TaskCallback. onPreExecute fires
 * onStart, doInBackground calls the server and parseResponse, and onPostExecute routes the
 * TaskResult to onSuccess or onFailure. The results list is created once in the constructor and
 * filled by parseResponse; resultCode carries the reply's "result" into failure results.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务:分组列表
 * 
 */
public class GroupListTask
		extends
		AsyncTask<String, Integer, TaskResult<List<com.dormevio.model.ContactGroup>>> {
	private TaskCallback<List<com.dormevio.model.ContactGroup>> callback;
	/**
	 * Appended to by parseResponse and returned by runInBackground on success, so the callback
	 * receives this same list instance.
	 */
	private List<com.dormevio.model.ContactGroup> results;

	private static final String TAG = GroupListTask.class.getSimpleName();
	private String resultCode;

	public GroupListTask(
			TaskCallback<List<com.dormevio.model.ContactGroup>> callback) {
		this.callback = callback;

		results = new ArrayList<com.dormevio.model.ContactGroup>();
	}

	/**
	 * Returns null on success and otherwise an error text: the reply's "msg" when "result" is not
	 * "1", or AppConfig.NO_DATA_MESSAGE when "data" is empty text, has no keys, or its "list"
	 * array is empty. Example: data {"list":[{"group_name":"A","num":"3","group_id":"7"}]} adds
	 * one ContactGroup and returns null.
	 */
	private String parseResponse(String resultData) throws JSONException {

		JSONObject resultJo = new JSONObject(resultData);
		resultCode = resultJo.getString("result");
		if (resultCode.equals("1")) {

			String dataInfo = resultJo.getString("data");
			if (dataInfo.length() <= 0) {
				return AppConfig.NO_DATA_MESSAGE;
			}
			JSONObject jaGroup = new JSONObject(dataInfo);

			if (jaGroup.length() <= 0) {
				return AppConfig.NO_DATA_MESSAGE;
			}
			JSONArray jaBuffers = new JSONArray(jaGroup.getString("list"));

			if (jaBuffers.length() > 0) {
				if (jaBuffers != null && jaBuffers.length() > 0) {
					// Each element is re-parsed as an object; a missing group_name, num or
					// group_id throws JSONException, which leaves earlier entries in results but
					// turns the task into a failure.
					for (int i = 0; i < jaBuffers.length(); i++) {
						if (jaBuffers.get(i) != null) {
							com.dormevio.model.ContactGroup contactGroup = new com.dormevio.model.ContactGroup();
							JSONObject subjectsJo = new JSONObject(jaBuffers
									.get(i).toString());
							contactGroup.setGroupName(subjectsJo
									.getString("group_name"));
							contactGroup.setNum(subjectsJo.getString("num"));
							contactGroup.setGroupId(subjectsJo
									.getString("group_id"));
							
							if (contactGroup != null) {
								results.add(contactGroup);
							}
						}
					}
				}
			} else {
				return AppConfig.NO_DATA_MESSAGE;
			}
		} else {
			return resultJo.getString("msg");
		}

		return null;
	}

	protected TaskResult<List<com.dormevio.model.ContactGroup>> runInBackground(
			String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		TaskResult<List<com.dormevio.model.ContactGroup>> result = null;

		ApiService model = new ServerApiClient();
		String errorMsg = null;

		try {
			// Only params[0] is used, so at least one param is required.
			String thisResult = model.listGroups(params[0]);
			errorMsg = parseResponse(AppConfig.DEBUG ? "" : thisResult);
			if (errorMsg == null) {
				result = TaskResult.success(results);
			} else {
				result = TaskResult.failure(errorMsg, resultCode, null);
			}
		} catch (JSONException e) {
			// Partly filled results are not delivered here; the failure carries a null value.
			result = TaskResult.failure(errorMsg, resultCode, null);
		}

		return result;
	}

	protected void deliverResult(
			TaskResult<List<com.dormevio.model.ContactGroup>> result) {
		Logger.log(TAG, TAG + " is finished...");
		if (result.isFailure()) {
			callback.onFailure(this, result.getError(), result.getMessage(),
					result.getResultCode());
		} else {
			callback.onSuccess(this, result.getValue());
		}
	}

	@Override
	protected TaskResult<List<com.dormevio.model.ContactGroup>> doInBackground(
			String... params) {
		return runInBackground(params);
	};

	@Override
	protected void onPostExecute(
			TaskResult<List<com.dormevio.model.ContactGroup>> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		callback.onStart(this);
	}

}
