/*
 * Loads a vote's details with ServerApiClient.fetchVoteLeafletsInfo on a background thread into an
 * Activity2, then reports to a TaskCallback on the UI thread. onPreExecute signals onStart.
 * doInBackground runs loadVote, which calls parseResponse. onPostExecute hands the TaskResult to
 * deliverResult. parseResponse fills the shared detail field in three stages: scalar fields, the
 * votes from "vote_list", and the contacts from "contact". An error inside a stage is swallowed,
 * and that stage stays partly or wholly unset.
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
import com.dormevio.model.Vote;
import com.dormevio.model.VoteOption;
import com.dormevio.net.ApiService;
import com.dormevio.net.ServerApiClient;

public class VoteDetailTask extends AsyncTask<String, Integer, TaskResult<Activity2>> {
	private static final String TAG = VoteDetailTask.class.getSimpleName();
	private String resultCode;
	private TaskCallback<Activity2> listener;
	/**
	 * Created empty in the constructor and filled in place, then returned as the success value
	 * even if some stages set nothing.
	 */
	private Activity2 detail;
	
	public VoteDetailTask(TaskCallback<Activity2> listener) {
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
					// remaining setters without failing the task, and any fields already set keep
					// their values.
					try {
						String temp = data.getString("logo");
						detail.setLogo(temp);
						
						temp = data.getString("title");
						detail.setTitle(temp);
						
						temp = data.getString("subtitle");
						detail.setSubtitle(temp);
						
						// Every backslash character is removed from the image value before it is
						// stored.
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
					// This read is outside any try, as is the one for "contact". A missing key
					// throws out of parseResponse and fails the whole task.
					String temp = data.getString("vote_list");
					if (temp != null && temp.length() > 0) {
						try {
							// Any exception while reading a vote skips setVoteList entirely. No
							// partial vote list is stored.
							JSONArray list = new JSONArray(temp);
							ArrayList<Vote> votes = new ArrayList<Vote>();
							if (list != null && list.length() > 0) {
								for (int i = 0; i < list.length(); i++) {
									Vote vote = new Vote();
									// Each element is taken as text and parsed again, so it must
									// be an object. It needs "title", "choose_type" and an
									// "option" array.
									temp = list.getString(i);
									JSONObject node = new JSONObject(temp);
									vote.setTitle(node.getString("title"));
									vote.setChooseType(node.getString("choose_type"));
									
									temp = node.getString("option");
									JSONArray options = new JSONArray(temp);
									ArrayList<VoteOption> voteOptions = new ArrayList<VoteOption>();
									for (int x = 0; x < options.length(); x++) {
										VoteOption option = new VoteOption();
										temp = options.getString(x);
										JSONObject item = new JSONObject(temp);
										// Each option entry must be an object with an "option"
										// key, or the whole vote list is dropped.
										option.setOption(item.getString("option"));
										voteOptions.add(option);
									}
									
									// JSON-style array text of the non-empty option names
									String label = "";
									// With no options, label stays the empty string rather than
									// [].
									if (voteOptions != null && voteOptions.size() > 0) {
										String options2 = "";
										for (int xx = 0; xx < voteOptions.size(); xx++) {
											if (voteOptions.get(xx).getOption() != null && voteOptions.get(xx).getOption().length() > 0) {
												if (options2.length() == 0)
													options2 = "\"" + voteOptions.get(xx).getOption() + "\"";
												else
													options2 += ",\"" + voteOptions.get(xx).getOption() + "\"";
											}
										}
										// For example, options Yes, an empty one, and No give the
										// label ["Yes","No"]. Empty names are skipped and the rest
										// are quoted and comma-joined.
										label = "[" + options2 + "]";
									}
									vote.setLabel(label);
									vote.setOptions(voteOptions);
									votes.add(vote);
								}
							}
							// An empty "vote_list" array still reaches here and stores an empty
							// list.
							detail.setVoteList(votes);
						}
						catch (Exception e) {
						}
					}
					temp = data.getString("contact");
					if (temp != null && temp.length() > 0) {
						try {
							JSONArray content = new JSONArray(temp);
							// Gson reads the contact array, with the element type supplied by
							// VoteContactTypeToken. A parse error is swallowed and setContact is
							// skipped.
							ArrayList<BusinessCardContact> contact = gson.fromJson(content.toString(),
									new VoteContactTypeToken(this).getType());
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

	protected TaskResult<Activity2> loadVote(final String... params) {
		Logger.log(TAG, TAG + " isRunning...");
		ApiService apiService = new ServerApiClient();
		String message = null;
		TaskResult<Activity2> ret;
		try {
			// Requires at least two params, which are passed unchecked.
			String response = apiService.fetchVoteLeafletsInfo(params[0], params[1]);
			// With AppConfig.DEBUG set, "{}" replaces the reply, so reading "result" throws and
			// the catch below fails the task with null message and code.
			if (AppConfig.DEBUG) response = "{}";
			message = parseResponse(response);
			if (message == null)
				ret = TaskResult.success(detail);
			else
				ret = TaskResult.failure(message, resultCode, null);
		} catch (JSONException e) {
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
		return loadVote(params);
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
