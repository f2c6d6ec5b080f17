/*
 * Fetches chart data through fetchLeafletsAnalysis on a worker thread and returns it as a Survey
 * to a TaskCallback. parseResponse builds a fresh Survey from 'notice', 'time' and the arrays
 * 'formFirst' and 'formSecongd', turning each array element into a ChartPoint or SurveyRow. It
 * stores that Survey in the notice field only after every step has succeeded. runRequest wraps the
 * field in the result, and the AsyncTask hooks call onStart and onResult on the UI thread.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.ChartPoint;
import com.dormevio.model.Survey;
import com.dormevio.model.SurveyRow;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

public class NoticeFormTask extends AsyncTask<String, Void, TaskResult<Survey>> {

	private static final String TAG = NoticeFormTask.class.getSimpleName();
	
	// Interface, used by to pass result
	private TaskCallback<Survey> callback;
	
	// Task parse result
	private Survey notice;
	private String resultCode;
	
	public NoticeFormTask(TaskCallback<Survey> callback) {
		this.callback = callback;
		// Placeholder Survey, replaced by the parsed one when parsing reaches its end.
		notice = new Survey();
	}

	private String parseResponse(String response) throws JSONException {
		JSONObject res = new JSONObject(response);

		resultCode = res.getString("result");
		JSONObject detailObj;
		
		if(resultCode.equals("1")){
			String jsonString = res.getString("data");
			if (jsonString.length() <= 0) {
				return AppConfig.NO_DATA_MESSAGE;
			} else {
				detailObj = new JSONObject(jsonString);
				if(detailObj == null || detailObj.length() <= 0){
					return AppConfig.NO_DATA_MESSAGE;
				} else {
					// Built separately so a half-parsed reply never replaces notice; there is no
					// inner catch, so any missing key fails the whole task.
					Survey item = new Survey();
					
					// A missing 'notice' or 'time' key throws JSONException; numbers are copied as
					// their text.
					if(detailObj.getString("notice") != null){
						item.setNotice(detailObj.getString("notice"));
					}
					if(detailObj.getString("time") != null){
						item.setTime(detailObj.getString("time"));
					}
					
					// An empty 'formFirst' string skips the first chart, while [] sets an empty
					// series.
					if(detailObj.getString("formFirst") != null && detailObj.getString("formFirst").length() > 0){
						JSONArray formFirst = new JSONArray(detailObj.getString("formFirst"));
						
						if(formFirst != null){
							ArrayList<ChartPoint> series = new ArrayList<ChartPoint>();
							
							for(int i=0;i<formFirst.length();i++){
								// Each element must be an object with both 'xdata' and 'ydata', or
								// the whole parse fails.
								JSONObject value = formFirst.getJSONObject(i);
								
								ChartPoint point = new ChartPoint();
								
								if(value.getString("xdata") != null){
									// Example: {"xdata":"Mon","ydata":3} becomes a ChartPoint with
									// XData "Mon" and YData "3".
									point.setXData(value.getString("xdata"));
								}
								if(value.getString("ydata") != null){
									point.setYData(value.getString("ydata"));
								}
								
								if(point != null){
									series.add(point);
								}
							}
							
							item.setFormFirst(series);
						}
					}
					// An empty 'formSecongd' string skips the second table; otherwise each element
					// becomes one SurveyRow.
					if(detailObj.getString("formSecongd") != null && detailObj.getString("formSecongd").length() > 0){
						JSONArray formSecongd = new JSONArray(detailObj.getString("formSecongd"));
						
						if(formSecongd != null){
							ArrayList<SurveyRow> series = new ArrayList<SurveyRow>();
							
							for(int i=0;i<formSecongd.length();i++){
								JSONObject value = formSecongd.getJSONObject(i);
								
								SurveyRow point = new SurveyRow();
								
								// Each row needs 'xdata', 'cyydata' and 'fwydata'; the last two
								// fill seriesB and seriesC in that order.
								if(value.getString("xdata") != null){
									point.setXData(value.getString("xdata"));
								}
								if(value.getString("cyydata") != null){
									point.setSeriesB(value.getString("cyydata"));
								}
								if(value.getString("fwydata") != null){
									point.setSeriesC(value.getString("fwydata"));
								}
								
								if(point != null){
									series.add(point);
								}
							}
							
							item.setFormSecond(series);
						}
					}
					
					if(item != null){
						notice = item;
					}
				}
			}
		}else{
			return res.getString("msg");
		}

		return null;
	}

	protected TaskResult<Survey> runRequest(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		
		ApiService api = new ServerApiClient();
		String rawResponse; // to hold raw response directly from server
		TaskResult<Survey> taskResult;
		String errorMessage = null;
		try {
			// params[0] and params[1] are forwarded to fetchLeafletsAnalysis; extra params are
			// ignored, and fewer throw before parsing.
			rawResponse = api.fetchLeafletsAnalysis(params[0], params[1]);
			// in test mode the server reply is replaced by an empty string
			String response = AppConfig.DEBUG ? "" : rawResponse;
			
			errorMessage = parseResponse(response);

			if (errorMessage == null) {
				taskResult = TaskResult.success(notice);
			} else {
				taskResult = TaskResult.failure(errorMessage, resultCode, null);
			}
		} catch (JSONException e) {
			// Any missing key or malformed array lands here with a null message.
			taskResult = TaskResult.failure(errorMessage, resultCode, null);
		}
		
		return taskResult;
	}
	
	protected void onResult(TaskResult<Survey> result) {
		Logger.log(TAG, TAG + " is finished...");
		
		if (result.isFailure()) {
			callback.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		} else {
			callback.onSuccess(this, result.getValue());
		}
	}
	
	@Override
	protected TaskResult<Survey> doInBackground(String... params) {
		return runRequest(params);
	}
	
	@Override
    protected void onPostExecute(TaskResult<Survey> result) {
        onResult(result);
    }
	
	@Override
    protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		/* Do some UI works as the task ready to start */
		callback.onStart(this);
    }

}
