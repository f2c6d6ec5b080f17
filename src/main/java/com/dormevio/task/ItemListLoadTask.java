/*
 * Loads leaflet entries in the background and delivers them as a List<LeafletItem> through a
 * TaskCallback. onPreExecute reports onStart, and doInBackground runs fetchData, which calls
 * listLeaflets and parses the reply with parseResponse. onPostExecute passes the TaskResult to
 * deliverResult for onSuccess or onFailure. parseResponse returns null on success and stores the
 * list in items and the status in resultCode, which fetchData reads afterwards.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.model.LeafletItem;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListLoadTask extends AsyncTask<String, Void, TaskResult<List<LeafletItem>>> {
 
    private static final String TAG = ItemListLoadTask.class.getSimpleName();
 
    private TaskCallback<List<LeafletItem>> listener;
 
    private List<LeafletItem> items;
    
	private String resultCode;
    
    public ItemListLoadTask(TaskCallback<List<LeafletItem>> listener) {
        this.listener = listener;// 赋值
        this.items = new ArrayList<LeafletItem>();
    }
 
    /**
     * Walks result, then data, then data.list. Only result "1", with a non-empty object holding a
     * non-empty array, succeeds. Otherwise it returns msg or NO_DATA_MESSAGE, or throws
     * JSONException when a required key is missing.
     */
    private String parseResponse(String response) throws JSONException {// 解析数据专用方法
		JSONObject jsonObj = new JSONObject(response);
		String errorMessage;
		resultCode = jsonObj.getString("result");
		if(resultCode.equals("1")){// 成功
			String data = jsonObj.getString("data");
			if(data.length()>0){// Check json
				JSONObject jsonObjData = new JSONObject(data);
				if(jsonObjData.length()>0){// Check json
					String list = jsonObjData.getString("list");
					JSONArray jsonArrList = new JSONArray(list);
					// An empty array is a NO_DATA_MESSAGE failure, never an empty success list.
					if(jsonArrList.length()>0){
						Gson gson = new Gson();
						items = gson.fromJson(jsonArrList.toString(), new ItemListTypeToken(this).getType());
						errorMessage = null;
					}else{
						errorMessage = AppConfig.NO_DATA_MESSAGE;	// Errors of parsing data
					}
				}else{
					errorMessage = AppConfig.NO_DATA_MESSAGE;	// Errors of parsing data
				}
			}else{
				errorMessage = AppConfig.NO_DATA_MESSAGE;	// Errors of parsing data
			}
		}else{// 失败
			errorMessage = jsonObj.getString("msg");
		}
		return errorMessage;
	}
 
    protected TaskResult<List<LeafletItem>> fetchData(String...param) {// 任务的的入口
        Logger.debug(TAG, TAG + " isRunning...");
		String errorMessage = null;
		ApiService mServerApiClient = new ServerApiClient();
		try {
			String data;
			// param needs at least five strings, which go to listLeaflets by position.
			data = mServerApiClient.listLeaflets(param[0],param[1],param[2],param[3],param[4]);
			if(AppConfig.DEBUG){// 调试时使用模拟数据
				// With DEBUG on, the empty mock makes new JSONObject throw, so any run that
				// reaches parsing ends in the catch with a null message.
				data = "";
			}
			errorMessage = parseResponse(data);
			if(errorMessage==null){
				return TaskResult.success(items);
			}else{
				return TaskResult.failure(errorMessage,resultCode, null);
			}
		} catch (JSONException e) {
			// resultCode is null if the reply could not be parsed at all; otherwise it is the
			// "result" value already stored.
			return TaskResult.failure(errorMessage,resultCode, null);
		}
    }
 
    protected void deliverResult(TaskResult<List<LeafletItem>> result) {
        Logger.debug(TAG, TAG + " is finished...");
        if (result.isFailure()) {
            listener.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
        } else {
            listener.onSuccess(this, result.getValue());
        }
    }
 
    @Override
    protected TaskResult<List<LeafletItem>> doInBackground(String... param) {
        return fetchData(param);
    }
 
    @Override
    protected void onPostExecute(TaskResult<List<LeafletItem>> result) {
        deliverResult(result);
    }
 
    @Override
    protected void onPreExecute() {
        Logger.debug(TAG, TAG + " is willing to start...");
        listener.onStart(this);
    }
}
