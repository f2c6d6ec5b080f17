/*
 * Performs a register request in the background and delivers either the parsed RegisterResult, or
 * an error message and result code, to a TaskCallback. Control moves from onPreExecute to onStart,
 * from doInBackground to fetchData, and from onPostExecute to deliverResult. fetchData relies on
 * parseResponse writing entity and resultCode before it returns null for success.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.bean.RegisterResult;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityLoadTask extends AsyncTask<String, Void, TaskResult<RegisterResult>> {
 
    private static final String TAG = EntityLoadTask.class.getSimpleName();
 
    private TaskCallback<RegisterResult> listener;
 
    private RegisterResult entity;
    
	private String resultCode;

    public EntityLoadTask(TaskCallback<RegisterResult> listener) {
        this.listener = listener;// 赋值
        this.entity = new RegisterResult();
    }
 
    /**
     * Success needs result "1" and a non-empty data object, which Gson maps onto a RegisterResult.
     * A result other than "1" returns msg, and data that is the empty string returns
     * NO_DATA_MESSAGE.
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
					Gson gson = new Gson();
					entity = gson.fromJson(jsonObjData.toString(), new EntityTypeToken(this).getType());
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
 
    protected TaskResult<RegisterResult> fetchData(String...param) {// 任务的的入口
        Logger.debug(TAG, TAG + " isRunning...");
		String errorMessage = null;
		ApiService mServerApiClient = new ServerApiClient();
		try {
			String data;
			// param must hold at least three strings, which are passed by position to register.
			data = mServerApiClient.register(param[0],param[1],param[2]);
			if(AppConfig.DEBUG){// 调试时使用模拟数据
				// This mock has an empty "data", so it ends in the NO_DATA_MESSAGE branch.
				data = "{\"result\":\"1\",\"msg\":\"\",\"data\":\"\"}";
			}
			errorMessage = parseResponse(data);
			if(errorMessage==null){
				// This is the object Gson built, not the placeholder from the constructor, because
				// a null message only follows the Gson branch.
				return TaskResult.success(entity);
			}else{
				return TaskResult.failure(errorMessage,resultCode, null);
			}
		} catch (JSONException e) {
			// resultCode is null if the reply could not be parsed before "result" was read;
			// otherwise it is the value just read.
			return TaskResult.failure(errorMessage,resultCode, null);
		}
    }
 
    protected void deliverResult(TaskResult<RegisterResult> result) {
        Logger.debug(TAG, TAG + " is finished...");
        if (result.isFailure()) {
            listener.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
        } else {
            listener.onSuccess(this, result.getValue());
        }
    }
 
    @Override
    protected TaskResult<RegisterResult> doInBackground(String... param) {
        return fetchData(param);
    }
 
    @Override
    protected void onPostExecute(TaskResult<RegisterResult> result) {
        deliverResult(result);
    }
 
    @Override
    protected void onPreExecute() {
        Logger.debug(TAG, TAG + " is willing to start...");
        listener.onStart(this);
    }
}
