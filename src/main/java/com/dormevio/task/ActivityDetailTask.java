/*
 * Loads an activity record from the server off the UI thread and hands it to a TaskCallback.
 * AsyncTask runs onPreExecute on the UI thread to call callback.onStart, then runs doInBackground
 * on a worker thread, which delegates to runRequest. runRequest fetches the reply with
 * fetchActivityLeafletsInfo and lets parseResponse fill the shared detail object and resultCode. A
 * null return from parseResponse means success, and any string is the failure message.
 * onPostExecute then calls onResult on the UI thread, which picks onSuccess or onFailure.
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

public class ActivityDetailTask extends AsyncTask<String, Void, TaskResult<Activity2>> {

private static final String TAG = ActivityDetailTask.class.getSimpleName();
	
	// Interface, used by to pass result
	private TaskCallback<Activity2> callback;
	
	// Task parse result
	private Activity2 detail;
	/**
	 * Last 'result' value read by parseResponse; it stays null if the reply could not be parsed
	 * that far.
	 */
	private String resultCode;
	
	public ActivityDetailTask(TaskCallback<Activity2> callback) {
		this.callback = callback;
		detail = new Activity2();
	}

	private String parseResponse(String response) throws JSONException {
		JSONObject res = new JSONObject(response);

		// getString also turns a number into text, so both 1 and "1" give "1"; a reply with no
		// 'result' key throws JSONException.
		resultCode = res.getString("result");
		JSONObject detailObj;
		
		if(resultCode.equals("1")){
			String jsonString = res.getString("data");
			// getString returns the JSON text of a nested object, so 'data' may be an encoded
			// string or an embedded object; an empty string means no record.
			if (jsonString.length() <= 0) {
				return AppConfig.NO_DATA_MESSAGE;
			} else {
				detailObj = new JSONObject(jsonString);
				// Example: a 'data' of {} parses to an object with no keys and yields
				// NO_DATA_MESSAGE.
				if(detailObj == null || detailObj.length() <= 0){
					return AppConfig.NO_DATA_MESSAGE;
				} else {
					// The first missing key throws, so the setters after it are skipped and keep
					// their defaults, while parsing still goes on to the contacts.
					try{
						detail.setLogo(detailObj.getString("logo"));
						detail.setTitle(detailObj.getString("title"));
						detail.setSubtitle(detailObj.getString("subtitle"));
						// Every backslash is dropped, so a\/b.png becomes a/b.png.
						detail.setImage(detailObj.getString("image").replace("\\", ""));
						detail.setLabel(detailObj.getString("label"));
						detail.setSummary(detailObj.getString("summary"));
						detail.setLocation(detailObj.getString("location"));
						detail.setCode(detailObj.getString("code"));
						detail.setCodeNum(detailObj.getString("code_num"));
						detail.setType(detailObj.getString("type"));
						detail.setSortId(detailObj.getString("sortID"));
						detail.setSortName(detailObj.getString("sortname"));
						detail.setAddress(detailObj.getString("address"));
						detail.setProvinceId(detailObj.getString("province_id"));
						detail.setProvinceName(detailObj.getString("province_name"));
						detail.setCityId(detailObj.getString("city_id"));
						detail.setCityName(detailObj.getString("city_name"));
						detail.setDistrictId(detailObj.getString("district_id"));
						detail.setDistrictName(detailObj.getString("district_name"));
						detail.setTime(detailObj.getString("time"));
						detail.setChooseWay(detailObj.getString("choose_way"));
						detail.setFee(detailObj.getString("fee"));
						detail.setActivityDes(detailObj.getString("activity_des"));
						detail.setContacts(detailObj.getString("contacts"));
						detail.setContactTel(detailObj.getString("contact_tel"));
						detail.setEndTime(detailObj.getString("end_time"));
						detail.setLeafletsImage(detailObj.getString("leaflets_image"));
						
					}catch(Exception e){
					}

					Gson gson = new Gson();

					// This line is outside the try above, so a reply without 'contact' throws
					// JSONException and the whole task fails.
					String jsonStr = detailObj.getString("contact");
					ArrayList<BusinessCardContact> contactList = null;
					// An empty 'contact' string leaves the contacts unset; an unparsable array is
					// ignored by the catch below.
					if(jsonStr != null && jsonStr.length() > 0){
						
						try {
							JSONArray jsonLists = new JSONArray(jsonStr);
							// The array is re-serialized so Gson can map it to a typed list
							// through ActivityContactTypeToken.
							String jsonList = jsonLists.toString();
							contactList = gson.fromJson(jsonList, new ActivityContactTypeToken().getType());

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
	 * Expects at least two params, which are passed unchanged to fetchActivityLeafletsInfo; fewer
	 * raise an index exception that the JSONException catch does not cover.
	 */
	protected TaskResult<Activity2> runRequest(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		
		ApiService api = new ServerApiClient();
		String rawResponse; // to hold raw response directly from server
		TaskResult<Activity2> taskResult;
		String errorMessage = null;
		try {
			rawResponse = api.fetchActivityLeafletsInfo(params[0], params[1]);
			// in test mode the server reply is replaced by an empty object
			String response = AppConfig.DEBUG ? "{}" : rawResponse;
			
			errorMessage = parseResponse(response);

			if (errorMessage == null) {
				taskResult = TaskResult.success(detail);
			} else {
				taskResult = TaskResult.failure(errorMessage, resultCode, null);
			}
		} catch (JSONException e) {
			// errorMessage is still null because parseResponse threw before returning, so only
			// resultCode, if it was read, goes with the failure.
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
