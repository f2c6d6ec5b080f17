/*
 * Shows the user's contact groups in a list so one can be chosen. onCreate reads the user id,
 * creates the empty groups list, binds it to ChoiceAdapter in initViews, and then starts
 * GroupListTask, whose GroupListCallback fills the list. Row taps go to GroupItemClickListener.
 * ManageLeafletCustomerAdd starts this screen with request code 105 and reads groupName and
 * groupId from its result.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.adapter.ChoiceAdapter;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.ContactGroup;
import com.dormevio.task.GroupListTask;

import java.util.ArrayList;

public class ManageLeafletCustomerGroupListActivity extends NetBaseActivity
		implements View.OnClickListener {

	ChoiceAdapter groupAdapter;

	/**
	 * Shared with groupAdapter by reference, so the callback can fill this list and the adapter
	 * shows the rows.
	 */
	ArrayList<ContactGroup> groups;

	Context context;

	private ImageView backButton;

	private ListView listView;

	private Toast toast;

	int selectedPosition = 0;
	SharedPreferences preferences;
	/**
	 * Stays "" until onCreate reads "UID" from the default shared preferences.
	 */
	private String userId = "";

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.list_view);

		// The adapter is built on the current groups list, so groups must already exist when this
		// runs.
		groupAdapter = new ChoiceAdapter(context, groups);
		listView.setAdapter(groupAdapter);
		listView.setOnItemClickListener(new GroupItemClickListener(this));
	}

	final void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}
		toast.setText(msg);
		toast.show();
	}

	private void loadGroups() {
		new GroupListTask(new GroupListCallback(this)).execute(userId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_leaflet_customer_group_list);

		context = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		userId = preferences.getString("UID", "");

		// Created before initViews because the adapter takes this list when it is constructed.
		groups = new ArrayList<ContactGroup>();
		initViews();

		// Started after the views exist so that the callback finds the adapter ready when results
		// arrive.
		loadGroups();
	}

	/**
	 * Hides any pending toast once the screen is no longer visible.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (toast != null) {
			toast.cancel();
		}
	}

}
