/*
 * A form for adding or editing a customer: the user types a name and picks a group, and submitting
 * sends both to ReportTask, whose outcome goes to CustomerAddCallback. The group comes back from
 * ManageLeafletCustomerGroupListActivity, which is started with request code 105; onActivityResult
 * copies its groupName into the label and its groupId into the field. The launching intent can
 * supply "name" and "type", read in initViews, and "tag_id", read only when submitting. Submission
 * goes ahead only when both the name and groupId are non-empty.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.task.ReportTask;

public class ManageLeafletCustomerAdd extends NetBaseActivity implements
		View.OnClickListener {

	private TextView submitButton;

	/**
	 * Set to this in onCreate before initViews runs.
	 */
	Context context;

	private ImageView backButton;

	private TextView groupText;

	private EditText nameInput;

	/**
	 * Created once and reused, so each new message replaces the text already on screen instead of
	 * queueing another toast.
	 */
	private Toast toast;
	private SharedPreferences preferences;
	/**
	 * Filled only from the group picker's result, so submit stays blocked until a group has been
	 * picked.
	 */
	private String groupId;
	/**
	 * Read from the default shared preferences under "UID" in onCreate; it falls back to "" when
	 * nothing is stored.
	 */
	private String userId;
	private String customerName;
	/**
	 * Copied from the launching intent and forwarded unchanged to ReportTask; the customer list's
	 * edit action passes "2", and the field stays null when the extra is absent.
	 */
	private String type;
	private String tagId;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		submitButton = (TextView) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);

		nameInput = (EditText) findViewById(R.id.name_input);

		if (getIntent() != null) {
			// Prefills the name when editing an existing customer, so the user changes the name
			// instead of retyping it.
			if (getIntent().getStringExtra("name") != null) {
				nameInput.setText(getIntent().getStringExtra("name"));
			}
			type = getIntent().getStringExtra("type");
		}

		groupText = (TextView) findViewById(R.id.group_text);
		groupText.setOnClickListener(this);
	}

	final void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}
		toast.setText(msg);
		toast.show();
	}

	/**
	 * Reads tag_id here, at submit time, because only this step needs it; the task takes its
	 * arguments by position, so the order userId, tagId, groupId, customerName, type must match
	 * what ReportTask expects.
	 */
	private void submit() {
		if (getIntent() != null) {
			tagId = getIntent().getStringExtra("tag_id");
		}

		new ReportTask(new CustomerAddCallback(this)).execute(userId, tagId,
				groupId, customerName, type);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent extraData) {
		super.onActivityResult(requestCode, resultCode, extraData);
		switch (requestCode) {
		// Must match the request code used when the group picker is started; results for any other
		// code are ignored, and resultCode is not checked.
		case 105:
			if (extraData != null) {
				String name = extraData.getStringExtra("groupName");
				// An empty or missing groupName leaves both the previous label and groupId as they
				// were.
				if (name != null && name.length() > 0) {
					groupText.setText(name);
					groupId = extraData.getStringExtra("groupId");
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.group_text:
			Intent myIntent = new Intent();
			myIntent.setClass(this,
					ManageLeafletCustomerGroupListActivity.class);
			startActivityForResult(myIntent, 105);
			break;
		case R.id.submit_button:
			customerName = nameInput.getEditableText().toString();
			// The name is checked before the group, so a form missing both only shows the name
			// prompt.
			if (customerName == null || customerName.length() == 0) {
				showToast("请输入姓名");
			} else if (groupId == null || groupId.length() == 0) {
				showToast("请选择分组");
			} else {
				submit();
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_leaflet_customer_add);

		context = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		userId = preferences.getString("UID", "");

		initViews();
	}

	/**
	 * Cancels any visible toast so it does not stay on screen after this activity is hidden.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (toast != null) {
			toast.cancel();
		}
	}

}
