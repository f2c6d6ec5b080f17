/*
 * Fetches share settings off the UI thread and hands them to a TaskCallback on the UI thread.
 * fetchInBackground sends params[0] to the request and passes the reply to parseResponse.
 * parseResponse checks the "result" code, maps the "data" object onto ShareConfig with Gson, and
 * leaves its outcome in the shareConfig and resultCode fields, which fetchInBackground reads to
 * build a TaskResult.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.ShareConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads share settings via fetchBusinessCardManageUrl off the UI thread. The listener gets onStart before
 * the request, then one onSuccess or onFailure after it.
 */
public class ShareConfigTask extends AsyncTask<String, Void, TaskResult<ShareConfig>> {

    private static final String TAG = ShareConfigTask.class.getSimpleName();

    /**
     * Must be non-null, since onPreExecute and deliverResult call it directly.
     */
    private TaskCallback<ShareConfig> listener;
    /**
     * Starts empty and is replaced by the Gson result. fetchInBackground reads it only after a
     * null error.
     */
    private ShareConfig shareConfig;

    /**
     * Holds the "result" value of the last parse, or null if parsing threw before reading it; it
     * is passed with every failure.
     */
    private String resultCode;

    public ShareConfigTask(TaskCallback<ShareConfig> listener) {
        super();
        this.listener = listener;
        shareConfig = new ShareConfig();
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
            // An object value comes back as its JSON text, which is parsed again below. An empty
            // string or {} yields NO_DATA_MESSAGE.
            String info = obj.getString("data");
            if (info.length() <= 0) {
                errorMessage = AppConfig.NO_DATA_MESSAGE;
                return errorMessage;
            }
            JSONObject shareConfigInfoJSON = new JSONObject(info);
            if (shareConfigInfoJSON.length() <= 0) {
                errorMessage = AppConfig.NO_DATA_MESSAGE;
                return errorMessage;
            }
            Gson gson = new Gson();
            // Gson fills ShareConfig by JSON key. A mapping error is a Gson runtime exception,
            // outside the JSONException catch below.
            shareConfig = gson.fromJson(shareConfigInfoJSON.toString(),
                    new ShareConfigTypeToken(this).getType());
        } else {
            // Any other code fails with "msg": result "0" with msg "x" gives error "x" and code
            // "0".
            errorMessage = obj.getString("msg");
        }

        return errorMessage;
    }

    protected TaskResult<ShareConfig> fetchInBackground(String... params) {
        Logger.debug(TAG, TAG + " isRunning...");
        ApiService clienter = new ServerApiClient();
        TaskResult<ShareConfig> result = null;
        String error = null;
        try {
            // params[0] is read without a length check, so execute needs at least one argument.
            String response = clienter.fetchBusinessCardManageUrl(params[0]);
            // 调试模式下使用模拟数据
            if (AppConfig.DEBUG) {
                // In DEBUG builds this fixed JSON replaces the fetched reply before parsing; the
                // request is still sent.
                response = "{\"result\":\"1\",\"msg\":\"\",\"data\":{\"weixin_web\":\"http://api.test.example/index.php/mp_share/wx\",\"qq_web\":\"http://api.test.example/index.php/mp_share/qq\",\"sina_web\":\"http://api.test.example/index.php/mp_share/sina\",\"renren_web\":\"http://api.test.example/index.php/mp_share/rr\",\"douban_web\":\"http://api.test.example/index.php/mp_share/db\",\"kaixin_web\":\"http://api.test.example/index.php/mp_share/kx\",\"copy_web\":\"http://api.test.example/index.php/mp_share/default\",\"web_url\":\"http://api.test.example/index.php/business_card/manage\",\"state\":\"1\"}}";
            }
            // A null error means shareConfig now holds the mapped settings.
            error = parseResponse(response);
            if (error == null) {
                result = TaskResult.success(shareConfig);
            } else {
                result = TaskResult.failure(error, resultCode, null);
            }
        } catch (JSONException e) {
            // error is still null because parseResponse threw before returning. resultCode keeps
            // any value read before the throw.
            result = TaskResult.failure(error, resultCode, null);
        }
        return result;
    }

    @Override
    protected TaskResult<ShareConfig> doInBackground(String... params) {
        return fetchInBackground(params);
    }

    /**
     * Runs on the UI thread through onPostExecute and calls exactly one outcome callback.
     */
    protected void deliverResult(TaskResult<ShareConfig> handler) {
        Logger.debug(TAG, TAG + " is finished...");
        if (handler.isFailure()) {
            listener.onFailure(this, handler.getError(), handler.getMessage(),
                    handler.getResultCode());
        } else {
            listener.onSuccess(this, handler.getValue());
        }
    }

    /**
     * Runs on the UI thread after doInBackground. It is skipped if the task was cancelled, so then
     * neither outcome callback fires.
     */
    @Override
    protected void onPostExecute(TaskResult<ShareConfig> handler) {
        deliverResult(handler);
    }

    @Override
    protected void onPreExecute() {
        Logger.debug(TAG, TAG + " is willing to start...");
        listener.onStart(this);
    }
}
