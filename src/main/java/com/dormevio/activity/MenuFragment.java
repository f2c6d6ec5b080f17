/*
 * Runs the side menu's lifecycle. onCreate settles the context, then onCreateView reads the UID
 * from default shared preferences and wires every entry to onClick. Each onResume starts an
 * ItemSummaryTask for the UID, and button1 starts an OrderSummaryTask. Clicks on the five entries
 * branch on whether a username is stored.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.dormevio.R;
import com.dormevio.task.ItemSummaryTask;
import com.dormevio.task.OrderSummaryTask;

/**
 * Side menu with five entries that need a logged-in user, plus a button that runs an order summary
 * task. The context comes through the constructor, hence the lint suppression, or from the
 * activity when the fragment manager recreates it with the no-arg one; index is unused.
 */
@SuppressLint("ValidFragment")
public class MenuFragment extends Fragment implements
		View.OnClickListener {

	private RelativeLayout businessCardLayout;

	private RelativeLayout yellowPageLayout;

	private RelativeLayout leafletLayout;

	private RelativeLayout customerLayout;

	private RelativeLayout exchangeLayout;

	/**
	 * Package-visible, like prefs and clickCount, so the callbacks built with this fragment in the
	 * same package can reach them.
	 */
	TextView countView;

	private View rootView;

	SharedPreferences prefs;

	private String uid;

	int unreadTotal;

	/**
	 * A single Toast is reused by showToast so that each new message updates it; onStop cancels
	 * it.
	 */
	private Toast toast;

	/**
	 * Counts button1 presses; refreshCounter turns it into a value from 0 to 4.
	 */
	int clickCount = 0;

	Context context;

	/**
	 * Used when the fragment manager recreates the fragment; context stays null until onCreate
	 * falls back to the activity.
	 */
	public MenuFragment() {
	}

	public MenuFragment(Context context, int index) {
		this.context = context;
	}

	/**
	 * Must run after rootView is inflated, since every view is looked up from it.
	 */
	private void initViews() {

		businessCardLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativeLayout1);
		businessCardLayout.setOnClickListener(this);

		yellowPageLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativeLayout3);
		yellowPageLayout.setOnClickListener(this);

		leafletLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativeLayout5);
		leafletLayout.setOnClickListener(this);

		customerLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativeLayout7);
		customerLayout.setOnClickListener(this);

		exchangeLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativeLayout9);
		exchangeLayout.setOnClickListener(this);

		countView = (TextView) rootView
				.findViewById(R.id.item_unread);

		((Button) rootView.findViewById(R.id.button1))
				.setOnClickListener(this);
	}

	/**
	 * The toast is built lazily with empty text and each message is swapped in with setText. It
	 * needs context, so it must not run before onCreate.
	 */
	final void showToast(String message) {
		if (toast == null) {
			toast = Toast.makeText(context, "",
					Toast.LENGTH_LONG);
		}
		toast.setText(message);
		toast.show();
	}

	private void refreshCounter() {
		// Re-reads UID on every press so a login made after the view was built is used.
		uid = prefs.getString("UID", "");
		clickCount++;

		// Presses 1 to 4 give "1" to "4", press 5 gives "0" and press 6 gives "1" again. The same
		// string is shown as a toast and sent as the task's first argument.
		String seller = String.valueOf(clickCount % 5);
		showToast(seller);
		new OrderSummaryTask(new LeafletShangpinEmptyCallback(this))
				.execute(seller, uid);
	}

	private void loadStatus() {
		// Re-read here because onResume calls this after a possible login elsewhere.
		uid = prefs.getString("UID", "");

		new ItemSummaryTask(new RecommendCardCountCallback(this))
				.execute(uid);
	}

	@Override
	public void onClick(View view) {
		// Each of the five entries opens its manage screen with request 100 only when username is
		// non-null and nonempty. Otherwise it opens the login screen with tag "unlog" and request
		// 112.
		switch (view.getId()) {
		case R.id.relativeLayout1:
			if (prefs.getString("username", null) != null
					&& prefs.getString("username", null).length() > 0) {
				Intent intent = new Intent(context,
						ManageBusinesscardActivity.class);
				startActivityForResult(intent, 100);
			} else {
				Intent intent = new Intent(context,
						LoginActivity.class);
				intent.putExtra("tag", "unlog");
				startActivityForResult(intent, 112);
			}
			break;
		case R.id.relativeLayout3:
			if (prefs.getString("username", null) != null
					&& prefs.getString("username", null).length() > 0) {
				Intent intent = new Intent(context,
						ManageYellowPageActivity.class);
				startActivityForResult(intent, 100);
			} else {
				Intent intent = new Intent(context,
						LoginActivity.class);
				intent.putExtra("tag", "unlog");
				startActivityForResult(intent, 112);
			}
			break;
		case R.id.relativeLayout5:
			if (prefs.getString("username", null) != null
					&& prefs.getString("username", null).length() > 0) {
				Intent intent = new Intent(context,
						ManageLeafletActivity.class);
				startActivityForResult(intent, 100);
			} else {
				Intent intent = new Intent(context,
						LoginActivity.class);
				intent.putExtra("tag", "unlog");
				startActivityForResult(intent, 112);
			}
			break;
		case R.id.relativeLayout7:

			if (prefs.getString("username", null) != null
					&& prefs.getString("username", null).length() > 0) {
				Intent intent = new Intent(context,
						ManageCustomerActivity.class);
				startActivityForResult(intent, 100);
			} else {
				Intent intent = new Intent(context,
						LoginActivity.class);
				intent.putExtra("tag", "unlog");
				startActivityForResult(intent, 112);
			}
			break;
		case R.id.relativeLayout9:
			if (prefs.getString("username", null) != null
					&& prefs.getString("username", null).length() > 0) {
				Intent intent = new Intent(context,
						ManageExchangeBusinessCardActivity.class);
				startActivityForResult(intent, 100);
			} else {
				Intent intent = new Intent(context,
						LoginActivity.class);
				intent.putExtra("tag", "unlog");
				startActivityForResult(intent, 112);
			}
			break;
		case R.id.button1:
			refreshCounter();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null only when the no-arg constructor was used.
		if (context == null) {
			context = getActivity();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_menu,
				container, false);
		// Relies on onCreate having set context, which happens before onCreateView.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		uid = prefs.getString("UID", "");

		initViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Refreshes the item summary every time the fragment returns to the foreground.
		loadStatus();
	}

	@Override
	public void onStop() {
		super.onStop();

		// The toast exists only after showToast has run at least once.
		if (toast != null) {
			toast.cancel();
		}
	}

}
