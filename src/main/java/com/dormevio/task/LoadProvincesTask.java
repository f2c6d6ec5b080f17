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

public class LoadProvincesTask extends AsyncTask<String, Void, TaskResult<List<SelectableItem>>> {

    private static final String TAG = LoadProvincesTask.class.getSimpleName();

    /**
     * Set from the result key during parsing and passed into failure results; null if parsing
     * stopped before that key.
     */
    private String resultCode;
    private TaskCallback<List<SelectableItem>> listener;

    /**
     * Empty until parseResponse replaces it with the items Gson builds from a non-empty province
     * array.
     */
    private List<SelectableItem> provinces;

    public LoadProvincesTask(TaskCallback<List<SelectableItem>> listener) {
        this.listener = listener;
        provinces = new ArrayList<>();
    }

    // Returns the error message, or null when the provinces were parsed.
    private String parseResponse(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);

        resultCode = jsonObject.getString("result");

        String errMsg;
        // Success needs result to equal the string "1" exactly; otherwise msg supplies the error
        // text.
        if (resultCode.equals("1")) {
            String jsonData = jsonObject.getString("data");

            if (jsonData.length() <= 0) {
                errMsg = AppConfig.NO_DATA_MESSAGE;
            } else {

                // The data text is parsed into its own object; one with no keys gives the no-data
                // message rather than an error.
                JSONObject jo = new JSONObject(jsonData);
                if (jo.length() <= 0) {
                    errMsg = AppConfig.NO_DATA_MESSAGE;
                } else {
                    // A missing province key, or a value that is not an array, throws
                    // JSONException and ends in a failure with a null message.
                    JSONArray ja = new JSONArray(jo.getString("province"));
                    if (ja.length() <= 0) {
                        errMsg = AppConfig.NO_DATA_MESSAGE;
                    } else {
                        Type type = new TypeToken<List<SelectableItem>>(){}.getType();
                        // Each array element becomes a SelectableItem, with Gson matching its name
                        // and id keys to the item's fields.
                        provinces = new Gson().fromJson(ja.toString(), type);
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
            // Only params[0] is sent; the call is made even in debug mode, though its text is then
            // ignored.
            String jsonStr = apiService.fetchProvinces(params[0]);
            // With AppConfig.DEBUG set, this fixed response replaces the server text: result is
            // "1", msg is empty, and data holds a province array of 34 name and id pairs, so
            // parsing reaches the Gson step and the task reports success with those items.
            errMsg = parseResponse(AppConfig.DEBUG ?
                    "{\"result\":\"1\",\"msg\":\"\",\"data\":{\"province\":[{\"name\":\"北京市\",\"id\":\"110000\"},{\"name\":\"天津市\",\"id\":\"120000\"},{\"name\":\"河北省\",\"id\":\"130000\"},{\"name\":\"山西省\",\"id\":\"140000\"},{\"name\":\"内蒙古自治区\",\"id\":\"150000\"},{\"name\":\"辽宁省\",\"id\":\"210000\"},{\"name\":\"吉林省\",\"id\":\"220000\"},{\"name\":\"黑龙江省\",\"id\":\"230000\"},{\"name\":\"上海市\",\"id\":\"310000\"},{\"name\":\"江苏省\",\"id\":\"320000\"},{\"name\":\"浙江省\",\"id\":\"330000\"},{\"name\":\"安徽省\",\"id\":\"340000\"},{\"name\":\"福建省\",\"id\":\"350000\"},{\"name\":\"江西省\",\"id\":\"360000\"},{\"name\":\"山东省\",\"id\":\"370000\"},{\"name\":\"河南省\",\"id\":\"410000\"},{\"name\":\"湖北省\",\"id\":\"420000\"},{\"name\":\"湖南省\",\"id\":\"430000\"},{\"name\":\"广东省\",\"id\":\"440000\"},{\"name\":\"广西壮族自治区\",\"id\":\"450000\"},{\"name\":\"海南省\",\"id\":\"460000\"},{\"name\":\"重庆市\",\"id\":\"500000\"},{\"name\":\"四川省\",\"id\":\"510000\"},{\"name\":\"贵州省\",\"id\":\"520000\"},{\"name\":\"云南省\",\"id\":\"530000\"},{\"name\":\"西藏自治区\",\"id\":\"540000\"},{\"name\":\"陕西省\",\"id\":\"610000\"},{\"name\":\"甘肃省\",\"id\":\"620000\"},{\"name\":\"青海省\",\"id\":\"630000\"},{\"name\":\"宁夏回族自治区\",\"id\":\"640000\"},{\"name\":\"新疆维吾尔自治区\",\"id\":\"650000\"},{\"name\":\"台湾省\",\"id\":\"710000\"},{\"name\":\"香港特别行政区\",\"id\":\"810000\"},{\"name\":\"澳门特别行政区\",\"id\":\"820000\"}]}}"
                            :jsonStr);
            if (errMsg == null) {
                taskResult = TaskResult.success(provinces);
            } else {
                taskResult = TaskResult.failure(errMsg, resultCode, null);
            }
        } catch (JSONException e) {
            // parseResponse threw before returning, so errMsg is still null and the failure
            // carries only the resultCode read so far.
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

        // A failure passes its error, message and result code to onFailure; a success hands its
        // value to onSuccess.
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
