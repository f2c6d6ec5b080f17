/*
 * Fetches a PageModel off the UI thread and reports it to a TaskCallback on the UI thread.
 * fetchInBackground sends params[0] to the manage-URL request and hands the reply to
 * parseResponse, which stores the mapped model in setting and the server code in resultCode.
 * fetchInBackground then reads both to build the TaskResult that onPostExecute passes through
 * deliverResult.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.PageModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads settings via fetchYellowPageManageUrl off the UI thread and maps "data" onto PageModel with Gson.
 */
public class SettingTask extends AsyncTask<String, Void, TaskResult<PageModel>> {

    private static final String TAG = SettingTask.class.getSimpleName();

    /**
     * Must be non-null, since onPreExecute and deliverResult call it directly.
     */
    private TaskCallback<PageModel> listener;
    /**
     * Starts empty and is replaced by the Gson result. It is returned only when parseResponse
     * yields a null error.
     */
    private PageModel setting;

    /**
     * Holds the "result" value of the last parse, or null if parsing threw before reading it.
     */
    private String resultCode;

    public SettingTask(TaskCallback<PageModel> listener) {
        super();
        this.listener = listener;
        setting = new PageModel();
    }

    /**
     * 解析返回的数据
     *
     * @return 错误信息，解析成功时为 null
     */
    private String parseResponse(String data) throws JSONException {
        String errorMessage = null;
        JSONObject obj = new JSONObject(data);

        // getString throws when "result" is missing and renders a numeric code such as 1 as "1".
        resultCode = obj.getString("result");

        if (resultCode.equals("1")) {
            String info = obj.getString("data");
            // Both "" and {} are treated as no data and reported through NO_DATA_MESSAGE.
            if (info.length() <= 0) {
                errorMessage = AppConfig.NO_DATA_MESSAGE;
                return errorMessage;
            }
            JSONObject settingBJSON = new JSONObject(info);
            if (settingBJSON.length() <= 0) {
                errorMessage = AppConfig.NO_DATA_MESSAGE;
                return errorMessage;
            }
            Gson gson = new Gson();
            // Gson fills PageModel by JSON key, and SettingTypeToken supplies the target type.
            setting = gson.fromJson(settingBJSON.toString(),
                    new SettingTypeToken(this).getType());
        } else {
            // Any other code fails with the server's "msg" and its code, for example "0".
            errorMessage = obj.getString("msg");
        }

        return errorMessage;
    }

    protected TaskResult<PageModel> fetchInBackground(String... params) {
        Logger.debug(TAG, TAG + " isRunning...");
        ApiService clienter = new ServerApiClient();
        TaskResult<PageModel> result = null;
        String error = null;
        try {
            // params[0] is read without a length check, so execute needs at least one argument.
            String response = clienter.fetchYellowPageManageUrl(params[0]);
            // 调试模式下使用模拟数据
            if (AppConfig.DEBUG) {
                // In DEBUG builds the reply becomes "{}", which lacks "result", so getString
                // throws and the task fails with a null error.
                response = "{}";
            }
            error = parseResponse(response);
            if (error == null) {
                result = TaskResult.success(setting);
            } else {
                result = TaskResult.failure(error, resultCode, null);
            }
        } catch (JSONException e) {
            // error is still null because parseResponse threw before returning; resultCode keeps
            // any value read first.
            result = TaskResult.failure(error, resultCode, null);
        }
        return result;
    }

    @Override
    protected TaskResult<PageModel> doInBackground(String... params) {
        return fetchInBackground(params);
    }

    protected void deliverResult(TaskResult<PageModel> handler) {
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
    protected void onPostExecute(TaskResult<PageModel> handler) {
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
