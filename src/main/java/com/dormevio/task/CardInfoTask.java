/*
 * Fetches one business card off the UI thread and hands it to a TaskCallback on the UI thread.
 * onPreExecute calls onStart, then doInBackground runs fetchInBackground. That method calls the
 * API and passes the reply to parseResponse, and onPostExecute routes the resulting TaskResult
 * through deliverResult to onSuccess or onFailure. parseResponse leaves its outcome in the
 * cardInfo and resultCode fields, and fetchInBackground reads them right after it returns, so the
 * fields carry the state of the single run an AsyncTask allows.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.BusinessCard2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a card via fetchBusinessCard off the UI thread. A card that Gson cannot map is reported as
 * success with the blank card.
 */
public class CardInfoTask extends AsyncTask<String, Void, TaskResult<BusinessCard2>> {

    private static final String TAG = CardInfoTask.class.getSimpleName();

    /**
     * Must be non-null, since onPreExecute and deliverResult call it directly; it gets onStart
     * first and then one outcome callback.
     */
    private TaskCallback<BusinessCard2> listener;
    /**
     * Replaced by the Gson result in parseResponse, and read by fetchInBackground only once
     * parseResponse has returned null.
     */
    private BusinessCard2 cardInfo;

    /**
     * Holds the server's "result" value from the last parse, or null if parsing threw before
     * reaching it; it is passed on with every failure.
     */
    private String resultCode;

    public CardInfoTask(TaskCallback<BusinessCard2> listener) {
        super();
        this.listener = listener;
        cardInfo = new BusinessCard2();
    }

    /**
     * 解析返回的数据
     *
     * @return 错误信息，解析成功时为 null
     */
    private String parseResponse(String data) throws JSONException {
        String errorMessage = null;
        JSONObject obj = new JSONObject(data);

        // getString throws JSONException when "result" is absent, and it turns a number such as 1
        // into "1", so numeric and string codes compare the same.
        resultCode = obj.getString("result");

        if (resultCode.equals("1")) {
            // getString returns a nested object as JSON text, which is reparsed below. Both "" and
            // {} map to NO_DATA_MESSAGE.
            String info = obj.getString("data");
            if (info.length() <= 0) {
                errorMessage = AppConfig.NO_DATA_MESSAGE;
                return errorMessage;
            }
            JSONObject cardInfoJSON = new JSONObject(info);
            if (cardInfoJSON.length() <= 0) {
                errorMessage = AppConfig.NO_DATA_MESSAGE;
                return errorMessage;
            }
            Gson gson = new Gson();
            try {
                // Gson fills BusinessCard2 fields by JSON key, and CardInfoTypeToken supplies the
                // target type.
                cardInfo = gson.fromJson(cardInfoJSON.toString(),
                        new CardInfoTypeToken(this).getType());
            } catch (Exception e) {
                // 解析失败时保留原有名片数据
            }

        } else {
            // Any other code fails with the server text: {"result":"0","msg":"x"} returns "x", and
            // the task fails with code "0".
            errorMessage = obj.getString("msg");
        }

        return errorMessage;
    }

    protected TaskResult<BusinessCard2> fetchInBackground(String... params) {
        Logger.debug(TAG, TAG + " isRunning...");
        ApiService clienter = new ServerApiClient();
        TaskResult<BusinessCard2> result = null;
        String error = null;
        try {
            // params[0] is read without a length check, so execute must be given at least one
            // argument.
            String response = clienter.fetchBusinessCard(params[0]);
            // 调试模式下使用模拟数据
            if (AppConfig.DEBUG) {
                // In DEBUG builds the fetched reply is overwritten by this fixed JSON before
                // parsing, although the request is still sent.
                response = "{\"result\":\"1\",\"msg\":\"\",\"data\":{\"id\":\"3\",\"uid\":\"4\",\"name\":\"李明\",\"position\":\"开发\",\"mobile_phone\":\"13000000000\",\"fixed_phone\":\"0411-00000000\",\"fax\":\"0411-00000001\",\"email\":\"\",\"website\":\"liming@mail.example\",\"webchat\":\"liming\",\"see_count\":\"0\",\"status\":\"1\",\"business_card_qm\":\"\",\"company\":\"示例科技集团\",\"industry_id\":\"2\",\"logo\":\"\",\"business_license\":\"\",\"province_id\":\"0\",\"city_id\":\"0\",\"district_id\":\"0\",\"address\":\"\",\"map\":\"（116.000000,39.000000）\",\"person_image\":\"\",\"province_name\":\"\",\"city_name\":\"\",\"district_name\":\"\",\"web_yellow\":\"1\"}}";
            }
            // A null return means success, and only then is cardInfo wrapped.
            error = parseResponse(response);
            if (error == null) {
                result = TaskResult.success(cardInfo);
            } else {
                result = TaskResult.failure(error, resultCode, null);
            }
        } catch (JSONException e) {
            // error is still null here because parseResponse threw before returning. resultCode
            // keeps whatever was read before the throw, for example "0" when "msg" was missing.
            result = TaskResult.failure(error, resultCode, null);
        }
        return result;
    }

    @Override
    protected TaskResult<BusinessCard2> doInBackground(String... params) {
        return fetchInBackground(params);
    }

    /**
     * Runs on the UI thread through onPostExecute and picks exactly one callback from the result's
     * failure flag.
     */
    protected void deliverResult(TaskResult<BusinessCard2> handler) {
        Logger.debug(TAG, TAG + " is finished...");
        if (handler.isFailure()) {
            listener.onFailure(this, handler.getError(), handler.getMessage(),
                    handler.getResultCode());
        } else {
            listener.onSuccess(this, handler.getValue());
        }
    }

    /**
     * Runs on the UI thread after doInBackground. It does not run if the task was cancelled, and
     * then the listener gets neither outcome callback.
     */
    @Override
    protected void onPostExecute(TaskResult<BusinessCard2> handler) {
        deliverResult(handler);
    }

    /**
     * Runs on the UI thread before doInBackground starts, so onStart comes before the outcome
     * callback.
     */
    @Override
    protected void onPreExecute() {
        Logger.debug(TAG, TAG + " is willing to start...");
        listener.onStart(this);
    }
}
