/*
 * Loads vote data via ApiService.fetchVoteAnalysis on a background thread and builds VoteSheet
 * objects, each with a theme and a list of ChartPoint x/y pairs, then reports them through a
 * TaskCallback. onPreExecute fires onStart, doInBackground makes the request and parses the reply
 * by hand with org.json, and onPostExecute routes the TaskResult to onSuccess or onFailure. The
 * results list made in the constructor is filled by parseResponse and returned on success.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.ChartPoint;
import com.dormevio.model.VoteSheet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务:投票列表
 * 
 */
public class ThemeListTask extends
		AsyncTask<String, Integer, TaskResult<List<VoteSheet>>> {
	private TaskCallback<List<VoteSheet>> callback;
	private List<VoteSheet> results;

	private static final String TAG = ThemeListTask.class.getSimpleName();
	private String resultCode;

	public ThemeListTask(TaskCallback<List<VoteSheet>> callback) {
		this.callback = callback;

		results = new ArrayList<VoteSheet>();
	}

	/**
	 * Unlike the other list tasks in this package, "data" is parsed directly as an array instead
	 * of an object holding "list". Returns null on success, AppConfig.NO_DATA_MESSAGE when "data"
	 * is empty text or an empty array, or "msg" when "result" is not "1".
	 */
	private String parseResponse(String resultData) throws JSONException {

		JSONObject resultJo = new JSONObject(resultData);
		resultCode = resultJo.getString("result");
		if (resultCode.equals("1")) {

			String dataInfo = resultJo.getString("data");
			if (dataInfo.length() <= 0) {
				return AppConfig.NO_DATA_MESSAGE;
			}
			JSONArray jaOrders = new JSONArray(dataInfo);

			if (jaOrders != null && jaOrders.length() > 0) {
				for (int i = 0; i < jaOrders.length(); i++) {

					// Each element must be an object with "theme" and "votedata" keys; a missing
					// one throws JSONException and fails the whole task.
					JSONObject jo = jaOrders.getJSONObject(i);
					VoteSheet voteSheet = new VoteSheet();
					if (jo.getString("theme") != null) {
						voteSheet.setTheme(jo.getString("theme"));
					}
					// When votedata is empty text this block is skipped, so that sheet gets no
					// vote data set here.
					if (jo.getString("votedata") != null && jo.getString("votedata").length() > 0) {	
						JSONArray jaVoteData = new JSONArray(
								jo.getString("votedata"));
						if (jaVoteData != null) {
							ArrayList<ChartPoint> voteData = new ArrayList<ChartPoint>();

							// Each entry yields one ChartPoint; for example votedata
							// [{"xdata":"A","ydata":"5"}] gives one point with x "A" and y "5".
							for (int j = 0; j < jaVoteData.length(); j++) {
								ChartPoint chartPoint = new ChartPoint();
								if (jaVoteData.getJSONObject(j).getString("xdata") != null) {
									chartPoint.setXData(jaVoteData
											.getJSONObject(j).getString("xdata"));
								}
								if (jaVoteData.getJSONObject(j).getString("ydata") != null) {
									chartPoint.setYData(jaVoteData
											.getJSONObject(j).getString("ydata"));
								}
								if (chartPoint != null) {
									voteData.add(chartPoint);
								}
							}
							voteSheet.setVoteData(voteData);
						}
					}

					if (voteSheet != null) {
						results.add(voteSheet);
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

	protected TaskResult<List<VoteSheet>> runInBackground(String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		TaskResult<List<VoteSheet>> result = null;

		ApiService model = new ServerApiClient();
		String errorMsg = null;

		try {
			// Only params[0] is used.
			String thisResult = model.fetchVoteAnalysis(params[0]);
			errorMsg = parseResponse(AppConfig.DEBUG ? "" : thisResult);
			if (errorMsg == null) {
				result = TaskResult.success(results);
			} else {
				result = TaskResult.failure(errorMsg, resultCode, null);
			}
		} catch (JSONException e) {
			// Sheets already added stay in results, but the failure result carries a null value
			// instead of the list.
			result = TaskResult.failure(errorMsg, resultCode, null);
		}

		return result;
	}

	protected void deliverResult(TaskResult<List<VoteSheet>> result) {
		Logger.log(TAG, TAG + " is finished...");
		if (result.isFailure()) {
			callback.onFailure(this, result.getError(), result.getMessage(),
					result.getResultCode());
		} else {
			callback.onSuccess(this, result.getValue());
		}
	}

	@Override
	protected TaskResult<List<VoteSheet>> doInBackground(String... params) {
		return runInBackground(params);
	};

	@Override
	protected void onPostExecute(TaskResult<List<VoteSheet>> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		callback.onStart(this);
	}

}
