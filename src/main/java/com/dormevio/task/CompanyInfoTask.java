/*
 * Fetches company details off the UI thread and reports them to a TaskCallback on the UI thread.
 * fetchInBackground sends params[0] to the API. parseResponse reads the JSON reply and copies each
 * known key onto the company field through its setter, and the filled object is then wrapped in a
 * TaskResult that onPostExecute passes through deliverResult. The contact list under "person" is
 * the only part mapped by Gson. resultCode is set during parsing and reused to build any failure
 * result.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;
import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.BusinessCard3;
import com.dormevio.model.BusinessCardContact;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads company details via fetchYellowPage. It copies them field by field onto one
 * BusinessCard3 and adds a contact list parsed by Gson.
 */
public class CompanyInfoTask extends AsyncTask<String, Void, TaskResult<BusinessCard3>> {

    private static final String TAG = CompanyInfoTask.class.getSimpleName();

    /**
     * Must be non-null, since onPreExecute and deliverResult call it directly; it gets onStart and
     * then one outcome callback.
     */
    private TaskCallback<BusinessCard3> listener;
    /**
     * Created empty in the constructor and filled in place by parseResponse. Setters that ran
     * before a parse error keep their values, but the task then reports failure instead of this
     * object.
     */
    private BusinessCard3 company;

    /**
     * Holds the "result" value read by the last parse, or null if the reply could not be read that
     * far; it travels with every failure.
     */
    private String resultCode;

    public CompanyInfoTask(TaskCallback<BusinessCard3> listener) {
        super();
        this.listener = listener;
        company = new BusinessCard3();
    }

    /**
     * 解析返回的数据
     *
     * @return 错误信息，解析成功时为 null
     */
    private String parseResponse(String data) throws JSONException {
        String errorMessage = null;
        JSONObject obj = new JSONObject(data);

        // getString throws when "result" is missing and turns a numeric code such as 1 into "1"
        // before the comparison below.
        resultCode = obj.getString("result");

        if (resultCode.equals("1")) {
            String info = obj.getString("data");
            if (info.length() <= 0) {
                errorMessage = AppConfig.NO_DATA_MESSAGE;
                return errorMessage;
            }
            // "data" must be object text. Both "" and {} map to NO_DATA_MESSAGE.
            JSONObject companyInfoJSON = new JSONObject(info);
            if (companyInfoJSON.length() <= 0) {
                errorMessage = AppConfig.NO_DATA_MESSAGE;
                return errorMessage;
            }

            // JSONObject.get throws JSONException when a key is absent, so every key read from
            // here down to "person" must be present or the whole task fails. A JSON null arrives
            // as JSONObject.NULL and is stored as the text "null".
            if (companyInfoJSON.get("company") != null) {
                company.setCompany(companyInfoJSON.get("company").toString());
            }

            if (companyInfoJSON.get("logo") != null) {
                company.setLogo(companyInfoJSON.get("logo").toString());
            }

            if (companyInfoJSON.get("license") != null) {
                company.setLicense(companyInfoJSON.get("license").toString());
            }

            if (companyInfoJSON.get("business_id") != null) {
                company.setBusinessId(companyInfoJSON.get("business_id").toString());
            }

            if (companyInfoJSON.get("business_name") != null) {
                company.setBusinessName(companyInfoJSON.get("business_name").toString());
            }

            if (companyInfoJSON.get("companyintro") != null) {
                company.setCompanyIntro(companyInfoJSON.get("companyintro").toString());
            }

            if (companyInfoJSON.get("image") != null) {
                // Every backslash character is removed from the image value, so a\b becomes ab.
                company.setImage(companyInfoJSON.get("image").toString().replace("\\", ""));
            }

            if (companyInfoJSON.get("address") != null) {
                company.setAddress(companyInfoJSON.get("address").toString());
            }

            if (companyInfoJSON.get("province_id") != null) {
                company.setProvinceId(companyInfoJSON.get("province_id").toString());
            }

            if (companyInfoJSON.get("province_name") != null) {
                company.setProvinceName(companyInfoJSON.get("province_name").toString());
            }

            if (companyInfoJSON.get("city_id") != null) {
                company.setCityId(companyInfoJSON.get("city_id").toString());
            }

            if (companyInfoJSON.get("city_name") != null) {
                company.setCityName(companyInfoJSON.get("city_name").toString());
            }

            if (companyInfoJSON.get("district_id") != null) {
                company.setDistrictId(companyInfoJSON.get("district_id").toString());
            }

            if (companyInfoJSON.get("district_name") != null) {
                company.setDistrictName(companyInfoJSON.get("district_name").toString());
            }

            if (companyInfoJSON.get("map") != null) {
                company.setMap(companyInfoJSON.get("map").toString());
            }

            if (companyInfoJSON.get("card") != null) {
                company.setCard(companyInfoJSON.get("card").toString());
            }

            if (companyInfoJSON.get("biaoqian") != null) {
                // The "biaoqian" value is stored through setTag.
                company.setTag(companyInfoJSON.get("biaoqian").toString());
            }

            // getString also requires "person". An array value comes back as its JSON text, which
            // is parsed again below.
            String contactsInfo = companyInfoJSON.getString("person");
            // An empty "person" string leaves the contacts unset while the rest of the company
            // still succeeds.
            if (contactsInfo != null && contactsInfo.length() > 0) {
                // Throws JSONException if the text is not a JSON array, which fails the whole
                // task.
                JSONArray contactsJSON = new JSONArray(contactsInfo);
                ArrayList<BusinessCardContact> contacts = new ArrayList<BusinessCardContact>();
                Gson gson = new Gson();
                // PersonListTypeToken tells Gson the element type. A mapping error here raises a
                // Gson runtime exception, which lies outside the JSONException catch in
                // fetchInBackground.
                contacts = gson.fromJson(contactsJSON.toString(),
                        new PersonListTypeToken(this).getType());

                company.setContacts(contacts);
            }

        } else {
            // Any other code fails with the server's "msg": result "0" with msg "no data" yields
            // error "no data" and code "0".
            errorMessage = obj.getString("msg");
        }

        return errorMessage;
    }

    protected TaskResult<BusinessCard3> fetchInBackground(String... params) {
        Logger.debug(TAG, TAG + " isRunning...");
        ApiService clienter = new ServerApiClient();
        TaskResult<BusinessCard3> result = null;
        String error = null;
        try {
            // params[0] is passed to fetchYellowPage and must be present.
            String response = clienter.fetchYellowPage(params[0]);
            // 调试模式下使用模拟数据
            if (AppConfig.DEBUG) {
                // In DEBUG builds this fixed JSON replaces the fetched reply before parsing; the
                // request is still sent.
                response = "{\"result\":\"1\",\"msg\":\"\",\"data\":{\"id\":\"3\",\"uid\":\"4\",\"companyintro\":\"\",\"company_images\":\"N\",\"status\":\"1\",\"see_count\":\"0\",\"image\":\"\",\"business_id\":\"\",\"license\":\"\",\"company\":\"\",\"industry_id\":\"2\",\"logo\":\"\",\"business_license\":\"\",\"province_id\":\"0\",\"city_id\":\"0\",\"district_id\":\"0\",\"address\":\"\",\"map\":\"（116.000000,39.000000）\",\"person_image\":\"\",\"province_name\":\"\",\"city_name\":\"\",\"district_name\":\"\",\"person\":\"\",\"card\":\"1\"}}";
            }
            // A null error means the company field is complete and is returned as the success
            // value.
            error = parseResponse(response);
            if (error == null) {
                result = TaskResult.success(company);
            } else {
                result = TaskResult.failure(error, resultCode, null);
            }
        } catch (JSONException e) {
            // parseResponse threw before returning, so error is still null. resultCode holds
            // whatever was read before the throw.
            result = TaskResult.failure(error, resultCode, null);
        }
        return result;
    }

    @Override
    protected TaskResult<BusinessCard3> doInBackground(String... params) {
        return fetchInBackground(params);
    }

    /**
     * Runs on the UI thread through onPostExecute and calls exactly one of onFailure or onSuccess.
     */
    protected void deliverResult(TaskResult<BusinessCard3> handler) {
        Logger.debug(TAG, TAG + " is finished...");
        if (handler.isFailure()) {
            listener.onFailure(this, handler.getError(), handler.getMessage(),
                    handler.getResultCode());
        } else {
            listener.onSuccess(this, handler.getValue());
        }
    }

    /**
     * Runs on the UI thread after doInBackground. It is skipped when the task is cancelled, so no
     * outcome callback reaches the listener then.
     */
    @Override
    protected void onPostExecute(TaskResult<BusinessCard3> handler) {
        deliverResult(handler);
    }

    /**
     * Runs on the UI thread before the background work, so onStart comes before the outcome
     * callback.
     */
    @Override
    protected void onPreExecute() {
        Logger.debug(TAG, TAG + " is willing to start...");
        listener.onStart(this);
    }
}
