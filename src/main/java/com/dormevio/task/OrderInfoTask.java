/*
 * Submits order details to the server's createAlipayOrder call and reports the returned OrderFee
 * through a TaskCallback. onPreExecute calls onStart on the UI thread, doInBackground sends the
 * request and parses the reply on a worker thread, and onPostExecute passes the TaskResult to
 * deliverResult. parseResponse hands the result code and the parsed OrderFee back through fields,
 * so requestInBackground reads them only after it returns.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.OrderFee;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单信息
 * 
 * 
 */
public class OrderInfoTask extends AsyncTask<String, Void, TaskResult<OrderFee>> {
	private static final String TAG = OrderInfoTask.class.getSimpleName();
	// 请求回调
	private TaskCallback<OrderFee> callback;
	// 请求结果
	private String resultCode;
	private OrderFee item;
	
	/**
	 * callback must be non-null. Whenever parsing succeeds, Gson's object replaces the blank
	 * OrderFee set here.
	 */
	public OrderInfoTask(TaskCallback<OrderFee> callback) {
		super();
		this.callback = callback;
		this.item = new OrderFee();
	}
	
	/**
	 * A null return means item holds the parsed data object. Empty data, given as an empty string
	 * or "{}", returns AppConfig.NO_DATA_MESSAGE. A result other than "1" returns the server msg.
	 */
	private String parseResponse(String response) throws JSONException {
		String messageData = null;
        JSONObject object = new JSONObject(response);
		resultCode = object.getString("result");
		if (resultCode.equals("1")) {
			String dataJsonStr = object.getString("data");
			if (dataJsonStr.length() > 0) {
				// Throws JSONException if data is not an object, for example a bare string. The
				// failure then keeps the result code "1" that was already read.
				JSONObject itemObject = new JSONObject(dataJsonStr); 
				if (itemObject.length() > 0) {
					Gson gson = new Gson();
					// The subclass fixes OrderFee as the Gson target type.
					Type type = new OrderInfoTypeToken(this).getType();
					item = gson.fromJson(itemObject.toString(), type);
				} else {
					messageData = AppConfig.NO_DATA_MESSAGE;
				}
			} else {
				messageData = AppConfig.NO_DATA_MESSAGE;
			}
		} else {
			messageData = object.getString("msg");
		}
		return messageData;
	}
	
	/**
	 * Needs at least four strings, passed in order to createAlipayOrder. Fewer throws
	 * ArrayIndexOutOfBoundsException outside the catch.
	 */
	protected TaskResult<OrderFee> requestInBackground(String... uri) {
		Logger.log(TAG, TAG + " isRunning...");
		// 向服务器端请求json数据
		ApiService sc = new ServerApiClient();
		String messageData = null;
		TaskResult<OrderFee> result = null;
		try {
		    String response = sc.createAlipayOrder(uri[0], uri[1], uri[2], uri[3]);
		    String debugResponse = AppConfig.DEBUG ? "{}" : response;
		    messageData = parseResponse(debugResponse);
            if (messageData == null) {
                result = TaskResult.success(item);
            } else {
                result = TaskResult.failure(messageData, resultCode, null);
            }
        } catch (JSONException e) {
            // parseResponse threw before returning, so messageData is null and the failure carries
            // no message.
            result = TaskResult.failure(messageData, resultCode, null);
		}
		return result;
	}

	/**
	 * Runs on the UI thread. Exactly one of onFailure or onSuccess is called, and each receives
	 * this task first.
	 */
	protected void deliverResult(TaskResult<OrderFee> result){
		Logger.log(TAG, TAG + " is finished...");
		if(result.isFailure()){
			callback.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		}else{
			callback.onSuccess(this, result.getValue());
		}
	}

	@Override
	protected TaskResult<OrderFee> doInBackground(String... params) {
		return requestInBackground(params);
	}

	@Override
	protected void onPostExecute(TaskResult<OrderFee> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		callback.onStart(this);
	}

}
