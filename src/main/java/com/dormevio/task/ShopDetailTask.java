/*
 * Loads a shop's details with ServerApiClient.fetchGoodsLeafletsInfo on a background thread into
 * an Activity2, then reports to a TaskCallback on the UI thread. onPreExecute signals onStart.
 * doInBackground runs loadShop, which calls parseResponse. onPostExecute hands the TaskResult to
 * deliverResult. parseResponse fills the shared detail field in three stages: scalar fields, the
 * product list from "contentlist", and the contacts from "contact". An error inside a stage is
 * swallowed, and that stage is left partly or wholly unset.
 */
package com.dormevio.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dormevio.common.AppConfig;
import com.dormevio.common.Logger;
import com.dormevio.model.Activity2;
import com.dormevio.model.BusinessCardContact;
import com.dormevio.model.Product;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

public class ShopDetailTask extends AsyncTask<String, Integer, TaskResult<Activity2>> {
	private static final String TAG = ShopDetailTask.class.getSimpleName();
	private String resultCode;
	private TaskCallback<Activity2> listener;
	/**
	 * Created empty in the constructor and filled in place by parseResponse. It is returned as the
	 * success value even when some stages set nothing.
	 */
	private Activity2 detail;
	
	public ShopDetailTask(TaskCallback<Activity2> listener) {
		this.listener = listener;
		detail = new Activity2();
	}
	
	private String parseResponse(String response) throws JSONException {
		String message = null;
		JSONObject root = new JSONObject(response);
		resultCode = root.getString("result");
		if (resultCode.equals("1")) {
			String dataStr = root.getString("data");
			if (dataStr.length() <= 0) {
				message = AppConfig.NO_DATA_MESSAGE;
			}
			else {
				JSONObject data = new JSONObject(dataStr);
				if (data != null && data.length() > 0) {
					// The setters run in order inside one try. The first missing key stops the
					// rest: fields already set stay set, and later ones stay unset, without
					// failing the task.
					try {
						String temp = data.getString("logo");
						detail.setLogo(temp);
						
						temp = data.getString("title");
						detail.setTitle(temp);
						
						temp = data.getString("subtitle");
						detail.setSubtitle(temp);
						
						// Every backslash character is removed from the image value, so a\b
						// becomes ab.
						temp = data.getString("image").replace("\\", "");
						detail.setImage(temp);
						
						temp = data.getString("label");
						detail.setLabel(temp);
						
						temp = data.getString("summary");
						detail.setSummary(temp);
						
						temp = data.getString("location");
						detail.setLocation(temp);
						
						temp = data.getString("code");
						detail.setCode(temp);
						
						temp = data.getString("code_num");
						detail.setCodeNum(temp);
						
						temp = data.getString("type");
						detail.setType(temp);
						
						temp = data.getString("sortID");
						detail.setSortId(temp);
						
						temp = data.getString("sortname");
						detail.setSortName(temp);
						
						temp = data.getString("leaflets_image");
						detail.setLeafletsImage(temp);
					}
					catch (Exception e) {
					}
					Gson gson = new Gson();
					// This getString, and the one for "contact", sit outside any try. A missing
					// "contentlist" or "contact" key therefore throws out of parseResponse and
					// fails the whole task.
					String temp = data.getString("contentlist");
					if (temp != null && temp.length() > 0) {
						try {
							JSONArray content = new JSONArray(temp);
							ArrayList<Product> products = new ArrayList<Product>();
							for (int i = 0; i < content.length(); i++) {
								JSONObject item = content.getJSONObject(i);
								Product product = new Product();
								// optString tolerates missing keys in a product entry instead of
								// throwing, so one incomplete product does not drop the list.
								product.setImage(item.optString("image"));
								product.setName(item.optString("name"));
								product.setDescription(item.optString("des"));
								product.setDiscount(item.optString("discount"));
								product.setPrice(item.optString("price"));
								product.setState(item.optString("state"));
								product.setUrl(item.optString("url"));
								products.add(product);
							}
							// The list is set only after every element has been read. A non-object
							// element throws before this line and leaves contentList unset.
							detail.setContentList(products);
						}
						catch (Exception e) {
						}
					}
					temp = data.getString("contact");
					if (temp != null && temp.length() > 0) {
						try {
							JSONArray content = new JSONArray(temp);
							// Gson reads the contact array, with its element type supplied by
							// ContactTypeToken. A parse error is swallowed and setContact is
							// skipped.
							ArrayList<BusinessCardContact> contact = gson.fromJson(content.toString(),
									new ContactTypeToken(this).getType());
							detail.setContact(contact);
						}
						catch (Exception e) {
						}
					}
				}
				else {
					message = AppConfig.NO_DATA_MESSAGE;
				}
			}
		}
		else {
			message = root.getString("msg");
		}
		return message;
	}

	protected TaskResult<Activity2> loadShop(final String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		ApiService apiService = new ServerApiClient();
		String message = null;
		TaskResult<Activity2> ret;
		try {
			// Requires at least two params. With AppConfig.DEBUG set, "{}" replaces the reply
			// below, so reading "result" throws and the task fails.
			String response = apiService.fetchGoodsLeafletsInfo(params[0], params[1]);
			if (AppConfig.DEBUG) response = "{}";
			message = parseResponse(response);
			if (message == null)
				ret = TaskResult.success(detail);
			else
				ret = TaskResult.failure(message, resultCode, null);
		} catch (JSONException e) {
			// message is null here, and resultCode holds whatever parseResponse stored before it
			// threw.
			ret = TaskResult.failure(message, resultCode, null);
		}
		return ret;
	}
	
	protected void deliverResult(TaskResult<Activity2> result) {
		Logger.log(TAG, TAG + " is finished...");
		if (result.isFailure())
			listener.onFailure(this, result.getError(), result.getMessage(), result.getResultCode());
		else
			listener.onSuccess(this, result.getValue());
	}

	@Override
	protected TaskResult<Activity2> doInBackground(String... params) {
		return loadShop(params);
	}

	@Override
	protected void onPostExecute(TaskResult<Activity2> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		Logger.log(TAG, TAG + " is willing to start...");
		listener.onStart(this);
	}
	
}
