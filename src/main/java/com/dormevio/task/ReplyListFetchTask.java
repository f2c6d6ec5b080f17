/*
 * Sends three string params through changeBusinessCardEachOther and returns the BusinessCard
 * records found under data.list in the reply. parseResponse stores the result code and the decoded
 * list in fields and returns null or an error text. doInBackground wraps that in a TaskResult, and
 * deliverResult passes it to onSuccess or onFailure on the main thread, after onStart was called
 * from onPreExecute.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.BusinessCard;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplyListFetchTask extends AsyncTask<String, Void, TaskResult<List<BusinessCard>>> {

    private static final String TAG = ReplyListFetchTask.class.getSimpleName();

    private TaskCallback<List<BusinessCard>> listener;

    private String resultCode;

    /**
     * Only reaches the caller after Gson replaces it with a decoded list of at least one entry.
     */
    private List<BusinessCard> replies;

    public ReplyListFetchTask(TaskCallback<List<BusinessCard>> listener) {
        this.listener = listener;
        replies = new ArrayList<>();
    }

    private String parseResponse(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        return parseResponse(object);

    }

    /**
     * A result other than exactly "1" returns the reply's "msg". Otherwise data is read as text
     * and parsed as an object, then its "list" is parsed as an array. An empty data text, an
     * object with no keys, or an empty array each return NO_DATA_MESSAGE, so a reply like
     * {"result":"1","data":{"list":[]}} counts as a failure.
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
                    String list = dataObj.getString("list");
                    JSONArray listArr = new JSONArray(list);
                    if (listArr.length() > 0) {
                        Gson gson = new Gson();
                        replies = gson.fromJson(listArr.toString(), new ReplyListTypeToken(this).getType());
                        return null;
                    } else {
                        return AppConfig.NO_DATA_MESSAGE;
                    }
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
    protected TaskResult<List<BusinessCard>> doInBackground(String... params) {
        Logger.log(TAG, TAG + " isRunning...");
        final ApiService client = new ServerApiClient();
        TaskResult<List<BusinessCard>> result;
        String error = null;

        // params must hold at least three entries; fewer throws ArrayIndexOutOfBoundsException,
        // which this handler does not catch.
        try {
            final String createIsRequesting = client.changeBusinessCardEachOther(params[0], params[1], params[2]);
            // AppConfig.DEBUG swaps in an empty string, whose parse always throws.
            final String response = AppConfig.DEBUG ? "" : createIsRequesting;
            error = parseResponse(response);
            if (error == null) {
                result = TaskResult.success(replies);
            } else {
                result = TaskResult.failure(error, resultCode, null);
            }

        } catch (JSONException e) {
            // error is null on this path; resultCode is set if "result" was read before the throw.
            result = TaskResult.failure(error, resultCode, null);
        }

        return result;
    }

    @Override
    protected void onPostExecute(TaskResult<List<BusinessCard>> result) {
        deliverResult(result);
    }

    protected void deliverResult(TaskResult<List<BusinessCard>> result) {
        Logger.log(TAG, TAG + " is finished...");

        if (result.isFailure()) {
            listener.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
        } else {
            listener.onSuccess(this, result.getValue());
        }
    }


}
