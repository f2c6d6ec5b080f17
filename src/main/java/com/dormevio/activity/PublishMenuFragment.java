/*
 * Shows three publish entries (card, yellow page and leaflet) and a label for the user's level,
 * which is fetched asynchronously by uid. Each entry opens its publish screen when a non-empty
 * username is stored in default preferences; otherwise it opens the login screen, and both are
 * started for a result. Context and preferences come from the two-argument constructor, or from
 * the host activity in onCreate when the fragment is recreated. onCreateView then inflates the
 * layout and starts the level fetch, and the fetch's callback rewrites the label.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.task.TagFetchTask;

@SuppressLint("ValidFragment")
public class PublishMenuFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	Context context;
	private RelativeLayout publishCardLayout, publishYellowPageLayout,publishLeafletLayout;

	SharedPreferences prefs;
	private String uid;
	private Toast toast;
	TextView levelText;
	String userLevel;

	public PublishMenuFragment() {
	}

	/**
	 * Reads the uid immediately. Because context is already set, onCreate keeps these values
	 * instead of replacing them.
	 */
	public PublishMenuFragment(Context context,int screenWidth) {
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		uid = prefs.getString("UID", "");
		userLevel = "";
	}

	private void initViews() {

		publishCardLayout = (RelativeLayout) rootView
				.findViewById(R.id.publish_card_layout);
		publishCardLayout.setOnClickListener(this);

		publishYellowPageLayout = (RelativeLayout) rootView
				.findViewById(R.id.publish_yellowpage_layout);
		publishYellowPageLayout.setOnClickListener(this);

		publishLeafletLayout = (RelativeLayout) rootView
				.findViewById(R.id.publish_leaflet_layout);
		publishLeafletLayout.setOnClickListener(this);

		levelText = (TextView) rootView.findViewById(R.id.level_text);

		// Until the fetch returns, the label shows "收费" (paid) only for level "2" and "限时免费"
		// (limited-time free) for anything else. A fresh fragment's userLevel is empty, so it
		// starts with the second text.
		if (userLevel != null && userLevel.length() > 0) {
			if (userLevel != null && userLevel.equals("1")) {
				levelText.setText("限时免费");
			} else if (userLevel != null && userLevel.equals("2")) {
				levelText.setText("收费");
			} else {
				levelText.setText("限时免费");
			}
		} else {
			levelText.setText("限时免费");
		}
		loadUserLevel();
	}

	/**
	 * A single Toast is reused, so a new message replaces the text on screen instead of queuing
	 * another toast.
	 */
	final void showToast(String test) {
		if (toast == null) {
			toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
		}
		toast.setText(test);
		toast.show();
	}

	private void loadUserLevel() {
		// The uid is read again here, so a login that happened after construction is used for the
		// fetch.
		uid = prefs.getString("UID", "");
		TagFetchTask task = new TagFetchTask(new UserLevelCallback(this));
		task.execute(uid);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publish_card_layout:
			// A null or empty username sends the user to login with tag "unlog" and request code
			// 112. Otherwise the card publish screen opens with request code 100, and the other
			// two entries follow the same rule.
			if (prefs.getString("username", null) != null
					&& prefs.getString("username", null).length() > 0) {
				Intent publish_businesscard_intent = new Intent(context,
						PublishBusinesscardActivity.class);
				startActivityForResult(publish_businesscard_intent,
						100);
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				intent.putExtra("tag", "unlog");
				startActivityForResult(intent, 112);

			}
			break;
		case R.id.publish_yellowpage_layout:
			if (prefs.getString("username", null) != null
					&& prefs.getString("username", null).length() > 0) {
				Intent yellowpage_intent = new Intent(context,
						PublishYellowPageActivity.class);
				startActivityForResult(yellowpage_intent,
						100);
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				intent.putExtra("tag", "unlog");
				startActivityForResult(intent, 112);
			}
			break;
		case R.id.publish_leaflet_layout:
			if (prefs.getString("username", null) != null
					&& prefs.getString("username", null).length() > 0) {
				Intent intent_yellowpage = new Intent(context,
						PublishLeafletActivity.class);
				startActivityForResult(intent_yellowpage, 100);
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				intent.putExtra("tag", "unlog");
				startActivityForResult(intent, 112);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null context means the fragment was built with the no-argument constructor, as happens
		// when it is recreated, so context, preferences and uid come from the host activity
		// instead.
		if (context == null) {
			context = getActivity();
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
			uid = prefs.getString("UID", "");
			userLevel = "";
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_publish_menu, container,
				false);
		// initViews must run after inflation because it looks up views in rootView. It also starts
		// a new level fetch each time the view is created.
		initViews();
		return rootView;
	}

}
