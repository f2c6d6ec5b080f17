/*
 * Downloads a survey with ServerApiClient.fetchYellowPageAnalysis on a background thread, builds a
 * Survey from the reply by hand with org.json, and reports it to a TaskCallback on the UI thread.
 * The survey has a notice, a time and two row lists. onPreExecute signals onStart. doInBackground
 * runs loadForm, which calls parseResponse. onPostExecute hands the TaskResult to deliverResult.
 * parseResponse fills the resultCode and form fields, which loadForm then turns into the result.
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

public class FormDataTask extends AsyncTask<String, Integer, TaskResult<Survey>> {
	private static final String TAG = FormDataTask.class.getSimpleName();
	private String resultCode;
	private TaskCallback<Survey> listener;
	/**
	 * Starts as an empty Survey. It is replaced only after a whole reply has parsed.
	 */
	private Survey form;

	public FormDataTask(TaskCallback<Survey> listener) {
		this.listener = listener;
		form = new Survey();
	}

	/**
	 * Builds into a local Survey that shadows the field. A JSONException partway through therefore
	 * leaves the field holding the constructor's empty Survey.
	 */
	private String parseResponse(String response) throws JSONException {
		String message = null;
		ArrayList<ChartPoint> chartPoints;
		ArrayList<SurveyRow> surveyRows;
		SurveyRow surveyRow2;
		ChartPoint chartPoint2;
		JSONObject root = new JSONObject(response);
		resultCode = root.getString("result");
		if (resultCode.equals("1")) {
			String dataStr = root.getString("data");
			if (dataStr.length() > 0) {
				JSONObject data = new JSONObject(dataStr);
				if (data != null && data.length() > 0) {
					Survey form = new Survey();
					// getString throws for a missing key instead of returning null. The keys
					// "notice", "time", "formFirst" and "formSecongd" must all be present, or the
					// whole reply fails with a null message.
					String notice = data.getString("notice");
					if (notice != null) form.setNotice(notice);
					
					String time = data.getString("time");
					if (time != null) form.setTime(time);
					
					String formFirst = data.getString("formFirst");
					// An empty formFirst string skips this block and leaves the Survey's first
					// list unset.
					if (formFirst != null && formFirst.length() > 0) {
						// Every element must be an object with "xdata" and "ydata". For example,
						// [{"xdata":"Mon","ydata":"3"}] yields one ChartPoint with x "Mon" and y
						// "3".
						JSONArray jsonArrayFirst = new JSONArray(data.getString("formFirst"));
						if (jsonArrayFirst != null) {
							chartPoints = new ArrayList<ChartPoint>();
							for (int i = 0; i < jsonArrayFirst.length(); i++) {
								JSONObject jsonObject = jsonArrayFirst.getJSONObject(i);
								chartPoint2 = new ChartPoint();
								String xData = jsonObject.getString("xdata");
								if (xData != null) chartPoint2.setXData(xData);
								String yData = jsonObject.getString("ydata");
								if (yData != null) chartPoint2.setYData(yData);
								if (chartPoint2 != null) chartPoints.add(chartPoint2);
							}
						    form.setFormFirst(chartPoints);
						}
					}
					
					// The key is read exactly as spelled here, "formSecongd".
					String formsecond = data.getString("formSecongd");
					if (formsecond != null && formsecond.length() > 0) {
						JSONArray jsonArraySecond = new JSONArray(data.getString("formSecongd"));
						if (jsonArraySecond != null) {
							surveyRows = new ArrayList<SurveyRow>();
							for (int i = 0; i < jsonArraySecond.length(); i++) {
								JSONObject jsonObject = jsonArraySecond.getJSONObject(i);
								surveyRow2 = new SurveyRow();
								// Each row needs "xdata", "cyydata" and "fwydata". The last two go
								// to seriesB and seriesC, in that order.
								String temp = jsonObject.getString("xdata");
								if (temp != null) surveyRow2.setXData(temp);
								
								temp = jsonObject.getString("cyydata");
								if (temp != null) surveyRow2.setSeriesB(temp);
								
								temp = jsonObject.getString("fwydata");
								if (temp != null) surveyRow2.setSeriesC(temp);
								
								if (surveyRow2 != null) surveyRows.add(surveyRow2);
							}
						    form.setFormSecond(surveyRows);
						}
					}
					
					// The field is swapped in only at this point, after both arrays have parsed.
					if (form != null) this.form = form;
				}
				else {
					message = AppConfig.NO_DATA_MESSAGE;
				}
			}
			else {
				message = AppConfig.NO_DATA_MESSAGE;
			}
		}
		else {
			message = root.getString("msg");
		}
		return message;
	}
	
	protected TaskResult<Survey> loadForm(final String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		ApiService apiService = new ServerApiClient();
		String message = null;
		TaskResult<Survey> ret;
		try {
			// Only params[0] is sent.
			String response = apiService.fetchYellowPageAnalysis(params[0]);
			// With AppConfig.DEBUG set, an empty text replaces the reply. JSONObject cannot parse
			// it, so the task fails through the catch below with a null message and code.
			if (AppConfig.DEBUG) response = "";
			message = parseResponse(response);
			if (message == null)
				ret = TaskResult.success(form);
			else
				ret = TaskResult.failure(message, resultCode, null);
		} catch (JSONException e) {
			// As in the other tasks, message is still null here and the error slot is null.
			ret = TaskResult.failure(message, resultCode, null);
		}
		return ret;
	}
	
	protected void deliverResult(TaskResult<Survey> result) {
		Logger.log(TAG, TAG + " is finished...");
		if (result.isFailure())
			listener.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		else
			listener.onSuccess(this, result.getValue());
	}
	
	@Override
	protected TaskResult<Survey> doInBackground(String... params) {
		return loadForm(params);
	}

	@Override
	protected void onPostExecute(TaskResult<Survey> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		listener.onStart(this);
	}
}
