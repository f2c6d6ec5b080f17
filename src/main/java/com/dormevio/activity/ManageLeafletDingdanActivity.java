/*
 * A pull-to-refresh list of orders for the stored user and the "tag_id" extra. ItemListTask2
 * fetches the orders and OrderListCallback fills the orders list that GoodsAdapter shows; a
 * pull-down refresh runs the same load again. Tapping a row opens
 * ManageLeafletDingdanCustomerListActivity for that order's tag id. Leaving through the back
 * button or the back key sets result code 120 with the extra "tag" = true before finishing, so the
 * caller can tell the screen was closed this way.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.adapter.GoodsAdapter;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.Order;
import com.dormevio.task.ItemListTask2;
import com.dormevio.view.PullDownListener;
import com.dormevio.view.PullDownView;

import java.util.ArrayList;

public class ManageLeafletDingdanActivity extends NetBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		PullDownListener {

	GoodsAdapter orderAdapter;

	/**
	 * Created in onCreate before the adapter is built; the adapter and the callback both work on
	 * this same list.
	 */
	ArrayList<Order> orders;

	Context context;

	private ImageView backButton;

	private ListView listView;
	PullDownView pullDownView;

	/**
	 * Index into orders, worked out from the tapped list position minus one.
	 */
	private int selectedPosition;

	private Toast toast;
	private SharedPreferences preferences;
	private String userId;
	private String tagId;

	final void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}
		toast.setText(msg);
		toast.show();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		initList();
	}

	private void initList() {
		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		pullDownView.setOnPullDownListener(this);

		listView = pullDownView.getListView();

		// White selector and divider with zero height, so rows show no highlight and no separator
		// lines.
		listView.setSelector(R.drawable.white);
		listView.setDivider(getResources().getDrawable(R.drawable.white));
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);

		// The adapter is given the existing orders list, so orders must be created before
		// initViews.
		orderAdapter = new GoodsAdapter(context, orders);
		listView.setAdapter(orderAdapter);

		pullDownView.setLoadState(true, 1);
		pullDownView.hideFooter();
		pullDownView.enableOverScroll();
	}

	private void loadOrders() {
		if (getIntent() != null) {
			// The tag id is re-read from the intent on every load, including refreshes.
			tagId = getIntent().getStringExtra("tag_id");
		}

		new ItemListTask2(new OrderListCallback(this)).execute(userId, tagId);
	}

	@Override
	public void onRefresh() {
		loadOrders();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			Intent intent = new Intent();
			intent.putExtra("tag", true);
			// Result 120 with "tag" = true is set on this path and on the back-key path, so the
			// caller gets the same result either way.
			setResult(120, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_manage_leaflet_dingdan);
		orders = new ArrayList<Order>();
		context = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		userId = preferences.getString("UID", "");

		initViews();

		loadOrders();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are one higher than indexes into orders, so tapping position 1 opens
		// orders.get(0).
		selectedPosition = position - 1;

		Intent myIntent = new Intent(context,
				ManageLeafletDingdanCustomerListActivity.class);
		myIntent.putExtra("tag_id", orders.get(selectedPosition).getTagId());
		// Passes the chosen order's tag id, which the customer list reads back as its own "tag_id"
		// extra.
		startActivityForResult(myIntent, 100);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled, so a held key does not finish twice; it sets
		// the same result as the back button and returns true to consume the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) { // 表示按返回键
			Intent intent = new Intent();
			intent.putExtra("tag", true);
			setResult(120, intent);
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Cancels any pending toast when the screen stops.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (toast != null) {
			toast.cancel();
		}
	}
}
