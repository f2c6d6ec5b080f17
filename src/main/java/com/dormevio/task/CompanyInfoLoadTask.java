/*
 * Sends the manageYellowPage request off the main thread and turns its JSON reply into a
 * PublishResult for a TaskCallback. onPreExecute calls onStart, and doInBackground calls
 * fetchData, which calls the server client and then parseResponse. onPostExecute then hands the
 * TaskResult to deliverResult, which routes it to onSuccess or onFailure. parseResponse reports
 * through its return value, where null means success, and through the company and resultCode
 * fields it writes; fetchData reads those fields right after the call.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.model.PublishResult;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyInfoLoadTask extends AsyncTask<String, Void, TaskResult<PublishResult>> {
 
    private static final String TAG = CompanyInfoLoadTask.class.getSimpleName();
 
    private TaskCallback<PublishResult> listener;
 
    private PublishResult company;
    
	private String resultCode;
 
    public CompanyInfoLoadTask(TaskCallback<PublishResult> listener) {
        this.listener = listener;// 赋值
        this.company = new PublishResult();
    }
 
    /**
     * Returns null after filling company on success. If result is not "1" it returns the reply's
     * msg, and if data is the empty string it returns NO_DATA_MESSAGE. getString throws
     * JSONException if result, data or msg is missing.
     */
    private String parseResponse(String response) throws JSONException {// 解析数据专用方法
		JSONObject jsonObj = new JSONObject(response);
		String errorMessage;
		resultCode = jsonObj.getString("result");
		if(resultCode.equals("1")){// 成功
			String data = jsonObj.getString("data");
			if(data.length()>0){// Check json
				JSONObject jsonObjData = new JSONObject(data);
				// An empty data object is reported as NO_DATA_MESSAGE, not as success.
				if(jsonObjData.length()>0){// Check json
					Gson gson = new Gson();
					company = gson.fromJson(jsonObjData.toString(), new CompanyInfoTypeToken(this).getType());
					errorMessage = null;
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
 
    protected TaskResult<PublishResult> fetchData(String...param) {// 任务的的入口
        Logger.debug(TAG, TAG + " isRunning...");
		String errorMessage = null;
		ApiService mServerApiClient = new ServerApiClient();
		try {
			String data;
			// param must hold at least 15 strings, which are passed by position with no length
			// check.
			data = mServerApiClient.manageYellowPage(param[0],param[1],param[2],param[3],param[4],param[5],param[6],param[7],param[8],param[9],param[10],param[11],param[12],param[13],param[14]);
			if(AppConfig.DEBUG){// 调试时使用模拟数据
				data = "{\"result\":\"1\",\"msg\":\"\",\"data\":{\"url\":\"http://cdn.example/upload/2014-07/31/thumb_companylogo-5734a.jpg\"}}";
			}
			errorMessage = parseResponse(data);
			if(errorMessage==null){
				return TaskResult.success(company);
			}else{
				return TaskResult.failure(errorMessage,resultCode, null);
			}
		} catch (JSONException e) {
			// errorMessage is still null here, because the exception stops parseResponse before it
			// returns. resultCode is null if parsing failed before "result" was read; otherwise it
			// holds the value just stored.
			return TaskResult.failure(errorMessage,resultCode, null);
		}
    }
 
    protected void deliverResult(TaskResult<PublishResult> result) {
        Logger.debug(TAG, TAG + " is finished...");
        if (result.isFailure()) {
            listener.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
        } else {
            listener.onSuccess(this, result.getValue());
        }
    }
 
    @Override
    protected TaskResult<PublishResult> doInBackground(String... param) {
        return fetchData(param);
    }
 
    @Override
    protected void onPostExecute(TaskResult<PublishResult> result) {
        deliverResult(result);
    }
 
    @Override
    protected void onPreExecute() {
        Logger.debug(TAG, TAG + " is willing to start...");
        listener.onStart(this);
    }
}
