package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.PublishResult2;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitProductLeafletTask extends AsyncTask<String, Void, TaskResult<PublishResult2>> {

    private static final String TAG = SubmitProductLeafletTask.class.getSimpleName();

    /**
     * Holds the reply's result code for failure reports; stays null if the reply fails to parse
     * before that key.
     */
    private String resultCode;
    private TaskCallback<PublishResult2> listener;

    /**
     * Replaced only when the reply's data is an object with at least one key.
     */
    private PublishResult2 publishResult;

    public SubmitProductLeafletTask(TaskCallback<PublishResult2> listener) {
        this.listener = listener;
        publishResult = new PublishResult2();
    }

    // Returns the error message, or null when the result was parsed.
    private String parseResponse(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);

        resultCode = jsonObject.getString("result");

        String errMsg;
        // Anything but the string "1" counts as failure, with the error text taken from msg.
        if (resultCode.equals("1")) {
            String jsonData = jsonObject.getString("data");

            if (jsonData.length() <= 0) {
                errMsg = AppConfig.NO_DATA_MESSAGE;
            } else {

                // The data value is read as text and parsed as an object; an object with zero keys
                // means nothing was returned.
                JSONObject jo = new JSONObject(jsonData);
                if (jo.length() <= 0) {
                    errMsg = AppConfig.NO_DATA_MESSAGE;
                } else {
                    Type type = new TypeToken<PublishResult2>(){}.getType();
                    // Gson builds the PublishResult2 from the data object's keys.
                    publishResult = new Gson().fromJson(jo.toString(), type);
                    errMsg = null;
                }

            }
        } else {
            errMsg = jsonObject.getString("msg");
        }
        return errMsg;
    }

    @Override
    protected TaskResult<PublishResult2> doInBackground(String... params) {
        Logger.log(TAG, TAG + " isRunning...");
        ApiService apiService = new ServerApiClient();

        TaskResult<PublishResult2> taskResult;
        String errMsg = null;
        try {
            // params[0] through params[13] are forwarded in order, so 14 values are required.
            String jsonStr = apiService.addGoodsLeaflets(params[0], params[1], params[2], params[3], params[4],
                    params[5], params[6], params[7], params[8], params[9], params[10],
                    params[11], params[12], params[13]);
            // Under AppConfig.DEBUG the reply is swapped for "{}", which lacks a result key, so
            // the JSONException path below produces the result.
            errMsg = parseResponse(AppConfig.DEBUG ? "{}" : jsonStr);
            if (errMsg == null) {
                taskResult = TaskResult.success(publishResult);
            } else {
                taskResult = TaskResult.failure(errMsg, resultCode, null);
            }
        } catch (JSONException e) {
            // Since parseResponse threw, errMsg is still null and the failure carries at most the
            // resultCode already read.
            taskResult = TaskResult.failure(errMsg, resultCode, null);
        }

        return taskResult;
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

    @Override
    protected void onPreExecute() {
        Logger.log(TAG, TAG + " is willing to start...");
        listener.onStart(this);
    }

}
