/*
 * Sends a leaflet edit built from 22 string params and decodes the server's JSON reply into a
 * PublishResult2. doInBackground calls the API client and hands the reply text to parseResponse.
 * parseResponse records the server's result code in a field, then either stores the decoded item
 * or returns an error text. doInBackground wraps that outcome in a TaskResult, and deliverResult
 * routes it to the listener on the main thread. resultCode and item are written while parsing and
 * read right after.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.PublishResult2;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs editActivityLeaflets off the main thread; onStart fires before it and exactly one of onSuccess or
 * onFailure fires after it.
 */
public class DetailFetchTask extends AsyncTask<String, Void, TaskResult<PublishResult2>> {

    private static final String TAG = DetailFetchTask.class.getSimpleName();

    private TaskCallback<PublishResult2> listener;

    /**
     * Last "result" value read from a reply; null if parsing failed before that key was read.
     */
    private String resultCode;

    private PublishResult2 item;

    public DetailFetchTask(TaskCallback<PublishResult2> listener) {
        this.listener = listener;
        // Placeholder until a reply with a non-empty data object replaces it.
        item = new PublishResult2();
    }

    private String parseResponse(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        return parseResponse(object);
    }

    /**
     * Returns null for success or the text to report. Only a result of exactly "1" succeeds; other
     * codes yield the reply's "msg". An empty data text, or a data object with no keys, yields
     * NO_DATA_MESSAGE.
     */
    private String parseResponse(JSONObject object) throws JSONException {

        String resResult = object.getString("result");
        resultCode = resResult;
        if (resResult.equals("1")) {
            //数据请求成功
            String data = object.getString("data");
            if (data.length() > 0) { //返回数据
                JSONObject dataObj = new JSONObject(data);
                if (dataObj.length() > 0) {
                    Gson gson = new Gson();
                    item = gson.fromJson(dataObj.toString(), new DetailTypeToken2(this).getType());
                    return null;
                } else {
                    return AppConfig.NO_DATA_MESSAGE;
                }
            } else { //没有返回数据
                return AppConfig.NO_DATA_MESSAGE;
            }
        } else {
            return object.getString("msg");
        }
    }

    @Override
    protected void onPreExecute() {
        Logger.log(TAG, TAG + " is willing to start...");
        listener.onStart(this);
    }

    @Override
    protected TaskResult<PublishResult2> doInBackground(String... params) {
        Logger.log(TAG, TAG + " isRunning...");
        final ApiService client = new ServerApiClient();
        TaskResult<PublishResult2> result;
        String error = null;

        try {
            final String CREATE_IS_REQUESTING = client.editActivityLeaflets(params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9], params[10], params[11], params[12], params[13], params[14], params[15], params[16], params[17], params[18], params[19], params[20], params[21]);
            // With AppConfig.DEBUG on, "{}" is parsed instead of the reply; it has no "result"
            // key, so this run ends in the JSONException branch.
            final String RESPONSE = AppConfig.DEBUG ? "{}" : CREATE_IS_REQUESTING;
            error = parseResponse(RESPONSE);
            if (error == null) {
                result = TaskResult.success(item);
            } else {
                result = TaskResult.failure(error, resultCode, null);
            }

        } catch (JSONException e) {
            // error is always null here, so the failure carries no text; resultCode keeps any
            // value read before the throw, e.g. "1" when only data decoding failed.
            result = TaskResult.failure(error, resultCode, null);
        }

        return result;
    }

    @Override
    protected void onPostExecute(TaskResult<PublishResult2> result) {
        deliverResult(result);
    }

    protected void deliverResult(TaskResult<PublishResult2> result) {
        Logger.log(TAG, TAG + " is finished...");

        if (result.isFailure()) {
            listener.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
        } else {
            listener.onSuccess(this, result.getValue());
        }
    }


}
