/*
 * Lets the user rename a customer group. onCreate reads the stored UID, and initViews fills the
 * input from the intent's "id" and "name" extras. On save, the current text is sent with uid and
 * id through a FollowTask when it is non-empty. Otherwise only a toast is shown. Every click first
 * hides the soft keyboard.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.task.FollowTask;

public class ManageCustomerGroupNameEdit extends NetBaseActivity implements
		View.OnClickListener {
	private ImageView backButton;
	private TextView saveButton;
	private EditText nameInput;

	Context context;
	SharedPreferences preferences;
	private InputMethodManager inputMethodManager;
	private Toast toast;

	String name;
	private String id;

	private String uid = "";

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		saveButton = (TextView) findViewById(R.id.save_text);
		saveButton.setOnClickListener(this);

		nameInput = (EditText) findViewById(R.id.group_name_edit);

		if (getIntent() != null) {
			id = getIntent().getStringExtra("id");
			name = getIntent().getStringExtra("name");

			if (name != null) {
				nameInput.setText(name);
				// Puts the cursor after the last character, so a prefilled name of length 6 gets
				// selection index 6.
				nameInput.setSelection(name.length());
			}
		}
	}

	/**
	 * One Toast is kept and only its text is swapped, so repeated calls replace the shown message
	 * instead of queuing new toasts.
	 */
	final void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}

	private void submitGroupName() {
		// Argument order is uid, group id, new name. id stays null if the intent had no "id"
		// extra.
		new FollowTask(new CustomerGroupNameSaveCallback(this)).execute(uid,
				id, name);
	}

	private void hideKeyboard() {
		if (inputMethodManager != null && getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(), 0);

		}
	}

	@Override
	public void onClick(View v) {
		hideKeyboard();

		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.save_text:
			// Overwrites the field so submitGroupName sends the edited text rather than the value
			// taken from the intent.
			name = nameInput.getEditableText().toString();

			if (name != null && name.length() != 0) {
				submitGroupName();
			} else {
				showToast("请输入分组名称");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_customer_group_name_edit);
		context = this;

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		uid = preferences.getString("UID", "");

		// Must follow setContentView, since the view lookups in initViews need the inflated
		// layout.
		initViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
		hideKeyboard();
		if (toast != null) {
			toast.cancel();
		}
	}
}
