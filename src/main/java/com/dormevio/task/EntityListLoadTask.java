/*
 * Fetches yellow-page entries in the background and hands them to a TaskCallback as a list of
 * YellowPageItem. The AsyncTask hooks run in order: onStart, then fetchData (the network call plus
 * parseResponse), then deliverResult with onSuccess or onFailure. parseResponse signals success by
 * returning null. It leaves the parsed list in items and the server status in resultCode, and
 * fetchData reads both right after the call.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.model.YellowPageItem;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 获取列表集合项
public class EntityListLoadTask extends AsyncTask<String, Void, TaskResult<List<YellowPageItem>>> {// 是一个集合项列表
 
    private static final String TAG = EntityListLoadTask.class.getSimpleName();
 
    private TaskCallback<List<YellowPageItem>> listener;
 
    private List<YellowPageItem> items;// 集合项列表
    
	private String resultCode;
 
    public EntityListLoadTask(TaskCallback<List<YellowPageItem>> listener) {
        this.listener = listener;// 赋值
        this.items = new ArrayList<YellowPageItem>();
    }
 
    /**
     * Expects {"result":..., "msg":..., "data":{"list":[...]}}. Success needs result "1" and a
     * non-empty data object that holds a non-empty list. A data object without a list key makes
     * getString throw JSONException.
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
					// getString on an array value returns its JSON text, which JSONArray then
					// parses again.
					String list = jsonObjData.getString("list");
					JSONArray jsonArrList = new JSONArray(list);
					// An empty list is reported as a NO_DATA_MESSAGE failure, not as an empty success.
					if(jsonArrList.length()>0){
						Gson gson = new Gson();
						// Gson builds one YellowPageItem per array element; for example, the debug
						// mock list gives two items. The new list replaces the empty ArrayList
						// created in the constructor.
						items = gson.fromJson(jsonArrList.toString(), new EntityListTypeToken(this).getType());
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
 
    protected TaskResult<List<YellowPageItem>> fetchData(String...param) {// 任务的的入口
        Logger.debug(TAG, TAG + " isRunning...");
		String errorMessage = null;
		ApiService mServerApiClient = new ServerApiClient();
		try {
			String data;
			// param needs at least five strings, which are passed in order to listYellowPages.
			data = mServerApiClient.listYellowPages(param[0],param[1],param[2],param[3],param[4]);
			// When AppConfig.DEBUG is set, the server reply is discarded and a fixed two-entry
			// list is parsed instead, so the callback gets success whatever the server returned.
			if(AppConfig.DEBUG){// 调试时使用模拟数据
				data = "{\"result\":\"1\",\"msg\":\"\",\"data\":{\"list\":[{\"yellow_id\":\"2\",\"image_url\":\"http://cdn.example/upload/2014-08/05/thumb_1402362954820.jpg\",\"title\":\"\",\"profession\":\"\",\"interaction_num\":\"0\",\"web_url\":\"\"},{\"yellow_id\":\"1\",\"image_url\":\"\",\"title\":\"\",\"profession\":\"\",\"interaction_num\":\"0\",\"web_url\":\"\"}]}}";
			}
			errorMessage = parseResponse(data);
			if(errorMessage==null){
				return TaskResult.success(items);
			}else{
				return TaskResult.failure(errorMessage,resultCode, null);
			}
		} catch (JSONException e) {
			// errorMessage is still null because parseResponse threw before returning, and
			// resultCode holds whatever value was stored before the throw, or null.
			return TaskResult.failure(errorMessage,resultCode, null);
		}
    }
 
    protected void deliverResult(TaskResult<List<YellowPageItem>> result) {
        Logger.debug(TAG, TAG + " is finished...");
        if (result.isFailure()) {
            listener.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
        } else {
            listener.onSuccess(this, result.getValue());// TaskResult将解析后返回的信息保存，即顺利传递回需要它的Activity类
        }
    }
 
    @Override
    protected TaskResult<List<YellowPageItem>> doInBackground(String... param) {
        return fetchData(param);
    }
 
    @Override
    protected void onPostExecute(TaskResult<List<YellowPageItem>> result) {
        deliverResult(result);
    }
 
    @Override
    protected void onPreExecute() {
        Logger.debug(TAG, TAG + " is willing to start...");
        listener.onStart(this);
    }
}
