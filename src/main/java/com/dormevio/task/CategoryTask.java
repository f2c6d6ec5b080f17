/*
 * Fetches an industry list from the server on a background thread and reports it through a
 * TaskCallback. onPreExecute calls onStart on the UI thread, doInBackground calls
 * ApiService.fetchIndustries and parses the reply, and onPostExecute hands the TaskResult to
 * deliverResult. parseResponse stores resultCode and industries in fields, and doInBackground
 * reads them right after the call, so parsing must finish before a result is built.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.SelectableItem;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryTask extends AsyncTask<String, Void, TaskResult<List<SelectableItem>>> {

    private static final String TAG = CategoryTask.class.getSimpleName();

    /**
     * Written by parseResponse from the result key; stays null when parsing fails before that key
     * is read.
     */
    private String resultCode;
    private TaskCallback<List<SelectableItem>> listener;

    /**
     * Starts as an empty list and is replaced only when the industry array has at least one
     * element.
     */
    private List<SelectableItem> industries;

    public CategoryTask(TaskCallback<List<SelectableItem>> listener) {
        this.listener = listener;
        industries = new ArrayList<>();
    }

    // Returns the error message, or null when the industries were parsed.
    private String parseResponse(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);

        resultCode = jsonObject.getString("result");

        String errMsg;
        // Only a result of exactly "1" counts as success; any other value takes the server's msg
        // text as the error.
        if (resultCode.equals("1")) {
            String jsonData = jsonObject.getString("data");

            if (jsonData.length() <= 0) {
                errMsg = AppConfig.NO_DATA_MESSAGE;
            } else {

                // The data value comes back from getString as JSON text and is parsed again here;
                // an empty object such as {} has zero keys and gives the no-data message.
                JSONObject jo = new JSONObject(jsonData);
                if (jo.length() <= 0) {
                    errMsg = AppConfig.NO_DATA_MESSAGE;
                } else {
                    // A data object with keys but no industry entry throws here, which ends in a
                    // failure with a null message.
                    JSONArray ja = new JSONArray(jo.getString("industry"));
                    if (ja.length() <= 0) {
                        errMsg = AppConfig.NO_DATA_MESSAGE;
                    } else {
                        Type type = new TypeToken<List<SelectableItem>>(){}.getType();
                        industries = new Gson().fromJson(ja.toString(), type);
                        errMsg = null;
                    }

                }
            }
        } else {
            errMsg = jsonObject.getString("msg");
        }
        return errMsg;
    }

    @Override
    protected TaskResult<List<SelectableItem>> doInBackground(String... params) {
        Logger.log(TAG, TAG + " isRunning...");
        ApiService apiService = new ServerApiClient();

        TaskResult<List<SelectableItem>> taskResult;
        String errMsg = null;
        try {
            // Only params[0] is read, so the caller must pass at least one argument.
            String jsonStr = apiService.fetchIndustries(params[0]);
            // With AppConfig.DEBUG set, an empty string is parsed instead of the server text;
            // JSONObject rejects it, so the catch branch runs.
            errMsg = parseResponse(AppConfig.DEBUG ? "" : jsonStr);
            if (errMsg == null) {
                taskResult = TaskResult.success(industries);
            } else {
                taskResult = TaskResult.failure(errMsg, resultCode, null);
            }
        } catch (JSONException e) {
            // errMsg is still null here because parseResponse threw before returning, so the
            // failure carries a null message and whatever resultCode had been read.
            taskResult = TaskResult.failure(errMsg, resultCode, null);
        }

        return taskResult;
    }

    @Override
    protected void onPostExecute(TaskResult<List<SelectableItem>> result) {
        deliverResult(result);
    }

    protected void deliverResult(TaskResult<List<SelectableItem>> result) {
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
