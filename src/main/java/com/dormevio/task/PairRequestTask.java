/*
 * Sends a two-argument sendMessage request in the background and reports to a TaskCallback only
 * whether it succeeded, with no payload. onPreExecute calls onStart, doInBackground runs
 * fetchData, and onPostExecute routes the TaskResult through deliverResult. Success means the
 * reply's result field is exactly "1"; any other value carries the reply's msg.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PairRequestTask extends AsyncTask<String, Void, TaskResult<Void>> {
 
    private static final String TAG = PairRequestTask.class.getSimpleName();
 
    private TaskCallback<Void> listener;
    
    private String resultCode;
 
    public PairRequestTask(TaskCallback<Void> listener) {
        this.listener = listener;// 赋值
    }
 
    /**
     * Unlike the loader tasks, this method never reads data, so a reply with result "1" and no
     * data still counts as success.
     */
    private String parseResponse(String response) throws JSONException {// 解析数据专用方法
		JSONObject jsonObj = new JSONObject(response);
		String errorMessage;
		resultCode = jsonObj.getString("result");
		if(resultCode.equals("1")){// 成功
			errorMessage = null;
		}else{// 失败
			errorMessage = jsonObj.getString("msg");
		}
		return errorMessage;
	}
 
    protected TaskResult<Void> fetchData(String...param) {// 任务的的入口
        Logger.debug(TAG, TAG + " isRunning...");
		String errorMessage = null;
		ApiService mServerApiClient = new ServerApiClient();
		try {
			String data;
			// param must hold at least two strings.
			data = mServerApiClient.sendMessage(param[0],param[1]);
			if(AppConfig.DEBUG){// 调试时使用模拟数据
				// The debug mock is empty, so new JSONObject throws and the task fails with a null
				// message.
				data = "";
			}
			errorMessage = parseResponse(data);
			if(errorMessage==null){
				// onSuccess therefore always receives null as its entity.
				return TaskResult.success(null);
			}else{
				return TaskResult.failure(errorMessage,resultCode, null);
			}
		} catch (JSONException e) {
			return TaskResult.failure(errorMessage,resultCode, null);
		}
    }
 
    protected void deliverResult(TaskResult<Void> result) {
        Logger.debug(TAG, TAG + " is finished...");
        if (result.isFailure()) {
            listener.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
        } else {
            listener.onSuccess(this, result.getValue());
        }
    }
 
    @Override
    protected TaskResult<Void> doInBackground(String... param) {
        return fetchData(param);
    }
 
    @Override
    protected void onPostExecute(TaskResult<Void> result) {
        deliverResult(result);
    }
 
    @Override
    protected void onPreExecute() {
        Logger.debug(TAG, TAG + " is willing to start...");
        listener.onStart(this);
    }
}
