/*
 * Loads a subset of the activity fields (title-level fields, leaflet image and contacts) through
 * fetchLeafletsInfo and reports them to a TaskCallback. It follows the same AsyncTask flow as the
 * detail task: onStart on the UI thread, runRequest on a worker thread, then onResult back on the
 * UI thread. parseResponse fills the shared detail object and returns null on success or a message
 * on failure.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.Activity2;
import com.dormevio.model.BusinessCardContact;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySummaryTask extends AsyncTask<String, Void, TaskResult<Activity2>> {

	private static final String TAG = ActivitySummaryTask.class.getSimpleName();
	
	// Interface, used by to pass result
	private TaskCallback<Activity2> callback;
	
	// Task parse result
	private Activity2 detail;
	/**
	 * Server status from the last parse, forwarded with every failure result.
	 */
	private String resultCode;
	
	/**
	 * detail starts as an empty Activity2 and is filled in place, so the success result returns
	 * this same object.
	 */
	public ActivitySummaryTask(TaskCallback<Activity2> callback) {
		this.callback = callback;
		detail = new Activity2();
	}

	private String parseResponse(String response) throws JSONException {
		JSONObject res = new JSONObject(response);

		resultCode = res.getString("result");
		JSONObject detailObj;
		
		// Only the text "1" counts as success; any other value takes the 'msg' branch, which
		// itself throws if 'msg' is absent.
		if(resultCode.equals("1")){
			String jsonString = res.getString("data");
			if (jsonString.length() <= 0) {
				return AppConfig.NO_DATA_MESSAGE;
			} else {
				detailObj = new JSONObject(jsonString);
				// An empty object such as {} is treated the same as an empty 'data' string.
				if(detailObj == null || detailObj.length() <= 0){
					return AppConfig.NO_DATA_MESSAGE;
				} else {
					// One missing key ends this block early; fields already set stay set, and the
					// contacts below are still read.
					try{
						detail.setLogo(detailObj.getString("logo"));
						detail.setTitle(detailObj.getString("title"));
						detail.setSubtitle(detailObj.getString("subtitle"));
						detail.setImage(detailObj.getString("image").replace("\\", ""));
						detail.setLabel(detailObj.getString("label"));
						detail.setSummary(detailObj.getString("summary"));
						detail.setLocation(detailObj.getString("location"));
						detail.setCode(detailObj.getString("code"));
						detail.setCodeNum(detailObj.getString("code_num"));
						detail.setType(detailObj.getString("type"));
						detail.setSortId(detailObj.getString("sortID"));
						detail.setSortName(detailObj.getString("sortname"));
						detail.setLeafletsImage(detailObj.getString("leaflets_image"));
					}catch(Exception e){
					}

					Gson gson = new Gson();

					// getString throws when 'contact' is absent, and that exception is not caught
					// here, so the task fails.
					String jsonStr = detailObj.getString("contact");
					ArrayList<BusinessCardContact> contactList = null;
					if(jsonStr != null && jsonStr.length() > 0){
						
						try {
							JSONArray jsonLists = new JSONArray(jsonStr);
							String jsonList = jsonLists.toString();
							// ActivitySummaryContactTypeToken carries the full
							// ArrayList<BusinessCardContact> type, which Gson cannot learn from a
							// plain Class.
							contactList = gson.fromJson(jsonList, new ActivitySummaryContactTypeToken().getType());

							detail.setContact(contactList);
							
						}catch(Exception e){
						}
					}
				}
			}
		}else{
			return res.getString("msg");
		}

		return null;
	}

	/**
	 * params[0] and params[1] go unchanged to fetchLeafletsInfo, so at least two strings must be
	 * passed to execute.
	 */
	protected TaskResult<Activity2> runRequest(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		
		ApiService api = new ServerApiClient();
		String rawResponse; // to hold raw response directly from server
		TaskResult<Activity2> taskResult;
		String errorMessage = null;
		try {
			rawResponse = api.fetchLeafletsInfo(params[0], params[1]);
			// in test mode the server reply is replaced by an empty object
			String response = AppConfig.DEBUG ? "{}" : rawResponse;
			
			errorMessage = parseResponse(response);

			if (errorMessage == null) {
				taskResult = TaskResult.success(detail);
			} else {
				taskResult = TaskResult.failure(errorMessage, resultCode, null);
			}
		} catch (JSONException e) {
			// Reached when any JSON step fails; the failure has no message and keeps resultCode
			// only if 'result' was read.
			taskResult = TaskResult.failure(errorMessage, resultCode, null);
		}
		
		return taskResult;
	}
	
	protected void onResult(TaskResult<Activity2> result) {
		Logger.log(TAG, TAG + " is finished...");
		
		if (result.isFailure()) {
			callback.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		} else {
			callback.onSuccess(this, result.getValue());
		}
	}
	
	@Override
	protected TaskResult<Activity2> doInBackground(String... params) {
		return runRequest(params);
	}
	
	@Override
    protected void onPostExecute(TaskResult<Activity2> result) {
        onResult(result);
    }
	
	@Override
    protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		/* Do some UI works as the task ready to start */
		callback.onStart(this);
    }

}
