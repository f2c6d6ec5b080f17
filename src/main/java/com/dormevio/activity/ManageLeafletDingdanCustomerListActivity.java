/*
 * A searchable, pull-to-refresh list of customers for the "tag_id" extra. RecordListTask2 is
 * called with the user id, the tag id and the current searchKeyword, and CustomerListCallback2
 * fills the customers list that RemarkAdapter shows. Tapping a row saves selectedPosition and
 * shows an action menu. Delete opens a dialog showing that customer's phone number, with its
 * confirm button handled by DialPhoneClickListener2. Edit opens ManageLeafletCustomerAdd with the
 * customer's name, tag id and type "2". The back key first closes an open menu and only finishes
 * the screen when no menu is shown.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.adapter.RemarkAdapter;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.Customer;
import com.dormevio.task.RecordListTask2;
import com.dormevio.view.PullDownListener;
import com.dormevio.view.PullDownView;

import java.util.ArrayList;

public class ManageLeafletDingdanCustomerListActivity extends NetBaseActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener,
		PullDownListener {

	RemarkAdapter customerAdapter;

	/**
	 * Created in onCreate before initViews, because the adapter takes this list and the callback
	 * fills the same instance.
	 */
	ArrayList<Customer> customers;

	Context context;

	private ImageView backButton;

	private ListView listView;

	PullDownView pullDownView;

	private TextView deleteButton;

	private TextView editButton;

	private TextView cancelButton;

	private LinearLayout menuLayout;
	EditText searchInput;

	private Toast toast;

	/**
	 * Starts as null; loadCustomers sends whatever value it holds at call time to the task, so a
	 * search or refresh uses the latest keyword.
	 */
	String searchKeyword;
	private InputMethodManager inputMethodManager;
	private String userId;

	private SharedPreferences preferences;

	private String tagId;

	/**
	 * Set to the tapped position minus one, and read later by the delete and edit actions, so it
	 * always refers to the last row tapped.
	 */
	int selectedPosition;

	final void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}
		toast.setText(msg);
		toast.show();
	}

	/**
	 * Built when the field is initialised, which is before onCreate; it is only attached to the
	 * search box in initViews.
	 */
	View.OnKeyListener keyListener = new CustomerSearchKeyListener(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		searchInput = (EditText) findViewById(R.id.keyword_input);
		searchInput.setOnKeyListener(keyListener);

		// Hidden or shown by row taps, the menu buttons and the back key; it holds the delete,
		// edit and cancel buttons.
		menuLayout = (LinearLayout) findViewById(R.id.menu_layout);

		deleteButton = (TextView) findViewById(R.id.delete_button);
		deleteButton.setOnClickListener(this);

		editButton = (TextView) findViewById(R.id.edit_button);
		editButton.setOnClickListener(this);

		cancelButton = (TextView) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);

		initList();
	}

	private void initList() {
		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		pullDownView.setOnPullDownListener(this);

		listView = pullDownView.getListView();

		listView.setSelector(R.drawable.white);
		listView.setDivider(getResources().getDrawable(R.drawable.white));
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);

		customerAdapter = new RemarkAdapter(context, customers);
		listView.setAdapter(customerAdapter);

		pullDownView.setLoadState(true, 1);
		pullDownView.hideFooter();
		pullDownView.enableOverScroll();
	}

	/**
	 * Non-private so that helpers given this activity can trigger a reload; it re-reads the tag id
	 * from the intent on every call.
	 */
	final void loadCustomers() {
		if (getIntent() != null) {
			tagId = getIntent().getStringExtra("tag_id");
		}

		new RecordListTask2(new CustomerListCallback2(this)).execute(userId,
				tagId, searchKeyword);
	}

	private void showDeleteDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setCancelable(true);
		alertDialog.setTitle(getResources().getString(R.string.alert_title));
		// The dialog body is the selected customer's phone number, taken from customers at
		// selectedPosition.
		alertDialog.setMessage(customers.get(selectedPosition).getPhone());

		// The confirm button goes to DialPhoneClickListener2 and the cancel button to
		// DismissDialogClickListener, each built with this activity.
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
				getResources().getString(R.string.button_text_confirm),
				new DialPhoneClickListener2(this));
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
				getResources().getString(R.string.button_text_cancel),
				new DismissDialogClickListener(this));

		alertDialog.show();
	}

	final void hideKeyboard() {
		// Each part of the check guards a call that follows: the service may be missing, nothing
		// may have focus, or the focused view may have no window token yet.
		if (inputMethodManager != null
				&& getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null)
			inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
					.getApplicationWindowToken(), 0);
	}

	@Override
	public void onRefresh() {
		loadCustomers();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.delete_button:
			showDeleteDialog();
			// The menu is hidden right after the dialog is shown, so it does not stay open behind
			// the dialog.
			menuLayout.setVisibility(View.GONE);
			break;
		case R.id.edit_button:
			Intent editIntent = new Intent(context,
					ManageLeafletCustomerAdd.class);
			editIntent.putExtra("name", customers.get(selectedPosition).getName());
			editIntent.putExtra("tag_id", customers.get(selectedPosition).getTagId());
			// Type "2" is carried into ManageLeafletCustomerAdd, which forwards it to ReportTask
			// along with the name and tag id.
			editIntent.putExtra("type", "2");
			startActivityForResult(editIntent, 100);
			menuLayout.setVisibility(View.GONE);
			break;
		case R.id.cancel_button:
			menuLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_manage_leaflet_dingdan_customer_list);

		// Fetched in onCreate so that hideKeyboard in onStop has a manager to use.
		inputMethodManager = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);

		customers = new ArrayList<Customer>();

		context = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		userId = preferences.getString("UID", "");

		initViews();

		loadCustomers();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are offset by one from customers, so position 3 selects customers.get(2); the
		// menu then acts on that row.
		selectedPosition = position - 1;
		menuLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) { // 表示按返回键

			// The first back press closes an open menu and a second back press leaves the screen;
			// true is returned in both cases so the key goes no further.
			if (menuLayout.getVisibility() == View.VISIBLE) {
				menuLayout.setVisibility(View.GONE);
			} else {
				finish();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The soft keyboard from the search box is closed when the screen stops, along with any
		// toast.
		hideKeyboard();
		if (toast != null) {
			toast.cancel();
		}
	}
}
