/*
 * Fetches a single "tag" string for one param via fetchFreeFee and hands it to the listener.
 * doInBackground calls the client and lets parseResponse check the reply. parseResponse stores the
 * result code and the tag in fields and returns null or the text to report. doInBackground turns
 * that into a TaskResult, and deliverResult routes it on the main thread.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class TagFetchTask extends AsyncTask<String, Void, TaskResult<String>> {

    private static final String TAG = TagFetchTask.class.getSimpleName();

    private TaskCallback<String> listener;

    private String resultCode;

    private String tag;

    public TagFetchTask(TaskCallback<String> listener) {
        this.listener = listener;
        // Replaced on every success path, so the listener never receives this empty default.
        tag = "";
    }

    private String parseResponse(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        return parseResponse(object);
    }

    /**
     * Success needs a result of exactly "1" and a data value that parses to an object with at
     * least one key and a "tag" entry. An empty data text or an empty object gives
     * NO_DATA_MESSAGE, and a missing "tag" throws.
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
                    tag = dataObj.getString("tag");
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
    protected TaskResult<String> doInBackground(String... params) {
        Logger.log(TAG, TAG + " isRunning...");
        final ApiService client = new ServerApiClient();
        TaskResult<String> result;
        String error = null;

        try {
            final String CREATE_IS_REQUESTING = client.fetchFreeFee(params[0]);
            // Under AppConfig.DEBUG an empty reply is parsed, which always throws JSONException.
            final String RESPONSE = AppConfig.DEBUG ? "" : CREATE_IS_REQUESTING;
            error = parseResponse(RESPONSE);
            if (error == null) {
                result = TaskResult.success(tag);
            } else {
                result = TaskResult.failure(error, resultCode, null);
            }

        } catch (JSONException e) {
            // error is null here since parseResponse threw; resultCode keeps any code read before
            // that, e.g. "1" when "tag" was absent.
            result = TaskResult.failure(error, resultCode, null);
        }

        return result;
    }

    @Override
    protected void onPostExecute(TaskResult<String> result) {
        deliverResult(result);
    }

    protected void deliverResult(TaskResult<String> result) {
        Logger.log(TAG, TAG + " is finished...");

        if (result.isFailure()) {
            listener.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
        } else {
            listener.onSuccess(this, result.getValue());
        }
    }


}
