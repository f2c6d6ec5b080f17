/*
 * Fetches an OrderModel off the UI thread and reports it to a TaskCallback on the UI thread.
 * fetchInBackground passes params[0] to the fee request. parseResponse maps the "data" object onto
 * OrderModel with Gson and leaves it in the profile field, and the result then travels through
 * onPostExecute and deliverResult to onSuccess or onFailure.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.OrderModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the profile via fetchFee off the UI thread and reports to the listener on it. An
 * AsyncTask instance can execute only once.
 */
public class ProfileTask extends AsyncTask<String, Void, TaskResult<OrderModel>> {

    private static final String TAG = ProfileTask.class.getSimpleName();

    /**
     * Must be non-null, since onPreExecute and deliverResult call it directly.
     */
    private TaskCallback<OrderModel> listener;
    /**
     * Starts empty and is replaced by the Gson result. fetchInBackground reads it only after
     * parseResponse returns null.
     */
    private OrderModel profile;

    /**
     * Holds the "result" value of the last parse, or null if parsing threw before it; it is passed
     * on with failures.
     */
    private String resultCode;

    public ProfileTask(TaskCallback<OrderModel> listener) {
        super();
        this.listener = listener;
        profile = new OrderModel();

    }

    /**
     * 解析返回的数据
     *
     * @return 错误信息，解析成功时为 null
     */
    private String parseResponse(String data) throws JSONException {
        String errorMessage = null;
        JSONObject obj = new JSONObject(data);

        // getString throws when "result" is absent and turns a numeric code such as 1 into "1".
        resultCode = obj.getString("result");

        if (resultCode.equals("1")) {
            // getString returns a nested object as its JSON text, which is parsed again below.
            // Both "" and {} yield NO_DATA_MESSAGE.
            String info = obj.getString("data");
            if (info.length() <= 0) {
                errorMessage = AppConfig.NO_DATA_MESSAGE;
                return errorMessage;
            }
            JSONObject profileInfoJSON = new JSONObject(info);
            if (profileInfoJSON.length() <= 0) {
                errorMessage = AppConfig.NO_DATA_MESSAGE;
                return errorMessage;
            }
            Gson gson = new Gson();
            // Gson fills OrderModel by JSON key. A mapping error is a Gson runtime exception and
            // is not caught in this class.
            profile = gson.fromJson(profileInfoJSON.toString(),
                    new ProfileTypeToken(this).getType());
        } else {
            // Any other code fails with "msg": result "0" with msg "x" gives error "x" and code
            // "0".
            errorMessage = obj.getString("msg");
        }

        return errorMessage;
    }

    protected TaskResult<OrderModel> fetchInBackground(String... params) {
        Logger.debug(TAG, TAG + " isRunning...");
        ApiService clienter = new ServerApiClient();
        TaskResult<OrderModel> result = null;
        String error = null;
        try {
            // params[0] is read without a length check, so execute needs at least one argument.
            String response = clienter.fetchFee(params[0]);
            // 调试模式下使用模拟数据
            if (AppConfig.DEBUG) {
                // In DEBUG builds the reply becomes "{}", which has no "result" key, so parsing
                // throws and the task fails with a null error.
                response = "{}";
            }
            error = parseResponse(response);
            if (error == null) {
                result = TaskResult.success(profile);
            } else {
                result = TaskResult.failure(error, resultCode, null);
            }
        } catch (JSONException e) {
            // error is still null because parseResponse threw before returning.
            result = TaskResult.failure(error, resultCode, null);
        }
        return result;
    }

    @Override
    protected TaskResult<OrderModel> doInBackground(String... params) {
        return fetchInBackground(params);
    }

    protected void deliverResult(TaskResult<OrderModel> handler) {
        Logger.debug(TAG, TAG + " is finished...");
        if (handler.isFailure()) {
            listener.onFailure(this, handler.getError(), handler.getMessage(),
                    handler.getResultCode());
        } else {
            listener.onSuccess(this, handler.getValue());
        }
    }

    /**
     * Runs on the UI thread after doInBackground, and not at all if the task was cancelled.
     */
    @Override
    protected void onPostExecute(TaskResult<OrderModel> handler) {
        deliverResult(handler);
    }

    /**
     * Runs on the UI thread before doInBackground, so onStart comes before the outcome callback.
     */
    @Override
    protected void onPreExecute() {
        Logger.debug(TAG, TAG + " is willing to start...");
        listener.onStart(this);
    }
}
