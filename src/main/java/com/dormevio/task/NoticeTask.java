/*
 * Fetches a notice with two chart tables off the UI thread and delivers it to a TaskCallback on
 * the UI thread. parseResponse builds a fresh Survey from the reply's "data" object. It turns the
 * "formFirst" array into ChartPoint rows and the "formSecongd" array into SurveyRow rows, and only
 * then stores the Survey in the notice field that fetchInBackground wraps into a TaskResult. Every
 * key is read by hand with getString, which throws when a key is missing, so each key read must be
 * present.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.ChartPoint;
import com.dormevio.model.Survey;
import com.dormevio.model.SurveyRow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the notice and two chart tables via fetchBusinessCardAnalysis, parsing them by hand into a new Survey.
 */
public class NoticeTask extends AsyncTask<String, Void, TaskResult<Survey>> {

    private static final String TAG = NoticeTask.class.getSimpleName();

    /**
     * Must be non-null, since onPreExecute and deliverResult call it directly.
     */
    private TaskCallback<Survey> listener;
    /**
     * Holds an empty Survey until a parse completes. It is swapped for the new entity only at the
     * end of parseResponse, so a parse that throws part-way leaves it as it was.
     */
    private Survey notice;

    /**
     * Holds the "result" value of the last parse, or null if parsing threw before reading it; it
     * is passed with every failure.
     */
    private String resultCode;

    public NoticeTask(TaskCallback<Survey> listener) {
        super();
        this.listener = listener;
        notice = new Survey();
    }

    /**
     * 解析返回的数据
     *
     * @return 错误信息，解析成功时为 null
     */
    private String parseResponse(String data) throws JSONException {
        String errorMessage = null;
        JSONObject obj = new JSONObject(data);

        // getString throws when "result" is absent and renders a numeric code such as 1 as "1".
        resultCode = obj.getString("result");

        if (resultCode.equals("1")) {
            String info = obj.getString("data");

            if (info.length() <= 0) {
                errorMessage = AppConfig.NO_DATA_MESSAGE;
                return errorMessage;
            }

            // An object value of "data" was returned by getString as JSON text, which is parsed
            // again here.
            JSONObject noticeInfoJSON = new JSONObject(info);

            if (noticeInfoJSON == null || noticeInfoJSON.length() <= 0) {
                errorMessage = AppConfig.NO_DATA_MESSAGE;
                return errorMessage;
            }

            // Built separately and assigned to notice only after every key has been read.
            Survey entity = new Survey();

            // getString throws JSONException for a missing key, so "notice", "time", "formFirst"
            // and "formSecongd" are all required. A JSON null comes back as the text "null".
            if (noticeInfoJSON.getString("notice") != null) {
                entity.setNotice(noticeInfoJSON.getString("notice"));
            }

            if (noticeInfoJSON.getString("time") != null) {
                entity.setTime(noticeInfoJSON.getString("time"));
            }

            // An array value is returned as its JSON text and parsed again below. An empty string
            // skips this table and leaves formFirst unset.
            if (noticeInfoJSON.getString("formFirst") != null && noticeInfoJSON.getString("formFirst").length() > 0) {
                JSONArray formDatasJSON = new JSONArray(noticeInfoJSON.getString("formFirst"));

                if (formDatasJSON != null) {
                    ArrayList<ChartPoint> formDatas = new ArrayList<ChartPoint>();
                    ChartPoint temp = null;
                    JSONObject object;
                    // Each element must be an object with "xdata" and "ydata":
                    // [{"xdata":"Mon","ydata":"3"}] yields one ChartPoint with X "Mon" and Y "3",
                    // in array order.
                    for (int i = 0; i < formDatasJSON.length(); i++) {
                        object = formDatasJSON.getJSONObject(i);
                        temp = new ChartPoint();
                        if (object.getString("xdata") != null) {
                            temp.setXData(object.getString("xdata"));
                        }

                        if (object.getString("ydata") != null) {
                            temp.setYData(object.getString("ydata"));
                        }

                        if (temp != null) {
                            formDatas.add(temp);
                        }
                    }
                    entity.setFormFirst(formDatas);
                }
            }

            // The key is read as "formSecongd" exactly. It is handled like formFirst, but each row
            // takes three values.
            if (noticeInfoJSON.getString("formSecongd") != null
                    && noticeInfoJSON.getString("formSecongd").length() > 0) {
                JSONArray formDatasJSON = new JSONArray(noticeInfoJSON.getString("formSecongd"));

                if (formDatasJSON != null) {
                    ArrayList<SurveyRow> formDatas = new ArrayList<SurveyRow>();
                    SurveyRow temp = null;
                    JSONObject object;
                    for (int i = 0; i < formDatasJSON.length(); i++) {
                        object = formDatasJSON.getJSONObject(i);
                        temp = new SurveyRow();
                        // Each element must carry "xdata", "cyydata" and "fwydata", or getString
                        // throws and the task fails.
                        if (object.getString("xdata") != null) {
                            temp.setXData(object.getString("xdata"));
                        }

                        // cyydata fills series B and fwydata fills series C.
                        if (object.getString("cyydata") != null) {
                            temp.setSeriesB(object.getString("cyydata"));
                        }

                        if (object.getString("fwydata") != null) {
                            temp.setSeriesC(object.getString("fwydata"));
                        }

                        if (temp != null) {
                            formDatas.add(temp);
                        }
                    }
                    entity.setFormSecond(formDatas);
                }
            }

            if (entity != null) {
                notice = entity;
            }
        } else {
            // Any other code fails with the server's "msg", and the code travels in resultCode.
            errorMessage = obj.getString("msg");
        }

        return errorMessage;
    }

    protected TaskResult<Survey> fetchInBackground(String... params) {
        Logger.debug(TAG, TAG + " isRunning...");
        ApiService clienter = new ServerApiClient();
        TaskResult<Survey> result = null;
        String error = null;
        try {
            // params[0] is read without a length check, so execute needs at least one argument.
            String response = clienter.fetchBusinessCardAnalysis(params[0]);
            // 调试模式下使用模拟数据
            if (AppConfig.DEBUG) {
                // In DEBUG builds the reply is replaced before parsing, so the server's answer is
                // not used.
                response = "";
            }
            // A null error means notice now holds the freshly built Survey.
            error = parseResponse(response);
            if (error == null) {
                result = TaskResult.success(notice);
            } else {
                result = TaskResult.failure(error, resultCode, null);
            }
        } catch (JSONException e) {
            // error is still null because parseResponse threw before returning. resultCode keeps
            // whatever was read before the throw.
            result = TaskResult.failure(error, resultCode, null);
        }
        return result;
    }

    @Override
    protected TaskResult<Survey> doInBackground(String... params) {
        return fetchInBackground(params);
    }

    protected void deliverResult(TaskResult<Survey> handler) {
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
    protected void onPostExecute(TaskResult<Survey> handler) {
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
