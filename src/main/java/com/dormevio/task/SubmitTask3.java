/*
 * Submits an activity registration edit built from ten string params and reports success only when
 * the server's result is "1". doInBackground calls the client, and parseResponse records the
 * result code and returns null or the reply's "msg". deliverResult, invoked from onPostExecute on
 * the main thread, sends the outcome to the listener with no value on success.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the editActivityRegistration request built from ten params; success carries no value.
 */
public class SubmitTask3 extends AsyncTask<String, Void, TaskResult<Void>> {

    private static final String TAG = SubmitTask3.class.getSimpleName();

    private TaskCallback<Void> listener;

    /**
     * Set from the reply's "result" before it is tested, so both outcomes can report it.
     */
    private String resultCode;

    public SubmitTask3(TaskCallback<Void> listener) {
        this.listener = listener;
    }

    private String parseResponse(String response) throws JSONException {

        JSONObject object = new JSONObject(response);
        String resResult = object.getString("result");
        resultCode = resResult;
        if (resResult.equals("1")) {
            //数据请求成功
            return null;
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
    protected TaskResult<Void> doInBackground(String... params) {
        Logger.log(TAG, TAG + " isRunning...");
        final ApiService client = new ServerApiClient();
        TaskResult<Void> result;
        String error = null;

        try {
            // Requires at least ten params in the order editActivityRegistration takes them; a
            // shorter array throws ArrayIndexOutOfBoundsException outside the JSONException
            // handler.
            final String submitIsRequesting = client.editActivityRegistration(params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9]);
            // AppConfig.DEBUG swaps in an empty string, which cannot be parsed and ends in the
            // catch block.
            final String RESPONSE = AppConfig.DEBUG ? "" : submitIsRequesting;
            error = parseResponse(RESPONSE);
            if (error == null) {
                result = TaskResult.success(null);
            } else {
                result = TaskResult.failure(error, resultCode, null);
            }

        } catch (JSONException e) {
            // Only reached when parsing throws, so error is null and the failure carries just the
            // code, if any.
            result = TaskResult.failure(error, resultCode, null);
        }

        return result;
    }

    @Override
    protected void onPostExecute(TaskResult<Void> result) {
        deliverResult(result);
    }

    protected void deliverResult(TaskResult<Void> result) {
        Logger.log(TAG, TAG + " is finished...");

        if (result.isFailure()) {
            listener.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
        } else {
            listener.onSuccess(this, result.getValue());
        }
    }


}
