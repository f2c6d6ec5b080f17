/*
 * Single-choice category picker for the recommendation lists. The current tag_name and tag_id
 * extras are copied into static fields. When the "tag" extra is "RecommendTab", a "全部" item with
 * an empty id is put first. CategoryTask fetches the rest through RecommendCategoryCallback, and
 * selectInitialCategory marks the entry matching tagId. Tapping a different row returns its name
 * and id with result code 108 and finishes.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.adapter.DataListAdapter;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.SelectableItem;
import com.dormevio.task.CategoryTask;
import com.dormevio.view.PullDownView;

import java.util.ArrayList;

public class RecommendCategoryActivity extends NetBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView backButton;
	private TextView titleText;

	private PullDownView pullDownView;
	private ListView listView;

	SharedPreferences prefs;
	private DataListAdapter adapter;

	ArrayList<SelectableItem> categories;

	Context context;
	private Toast toast;

	/**
	 * Static, so values outlive this instance; loadCategories overwrites them only when the
	 * matching extra is present, so a missing extra keeps the value from an earlier visit.
	 */
	public static String tagName;
	public static String tagId;
	/**
	 * Index in categories of the marked item; -1 means none is marked yet.
	 */
	private int selectedPosition = -1;
	private String uid = "";

	final void initViews() {

		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.title_text);

		initListView();
	}

	final void showToast(String content) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}
		toast.setText(content);
		toast.show();
	}

	private void initListView() {
		pullDownView = (PullDownView) findViewById(R.id.category_pulldown_list);

		listView = pullDownView.getListView();

		listView.setSelector(R.color.opaque);
		listView.setDivider(this.getResources().getDrawable(R.color.opaque));
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);

		adapter = new DataListAdapter(context, categories);
		listView.setAdapter(adapter);

		pullDownView.setLoadState(false, 1);
		pullDownView.hideFooter();
		// 回弹效果
		pullDownView.disableOverScroll();
	}

	private void loadCategories() {

		// A fresh list on each call; the "全部" entry, when added, always sits at index 0.
		categories = new ArrayList<SelectableItem>();

		if (getIntent() != null && getIntent().getStringExtra("tag_name") != null) {
			tagName = getIntent().getStringExtra("tag_name");
		}

		if (getIntent() != null && getIntent().getStringExtra("tag_id") != null) {
			tagId = getIntent().getStringExtra("tag_id");
		}

		if (getIntent() != null && getIntent().getStringExtra("tag") != null
				&& getIntent().getStringExtra("tag").equals("RecommendTab")) {

			SelectableItem selectableItem = new SelectableItem();
			selectableItem.setSelected(false);
			selectableItem.setId("");
			selectableItem.setName("全部");
			categories.add(selectableItem);

		}

		new CategoryTask(new RecommendCategoryCallback(this))
				.execute(new String[] { uid });
	}

	/**
	 * The first item whose id equals tagId is marked and the loop stops there; entries or ids that
	 * are null are skipped.
	 */
	final void selectInitialCategory() {
		if (tagId != null && tagId.length() > 0 && categories != null
				&& !categories.isEmpty() && categories.size() > 0) {
			for (int i = 0; i < categories.size(); i++) {

				if (categories.get(i) != null
						&& categories.get(i).getId() != null
						&& categories.get(i).getId().equals(tagId)) {
					categories.get(i).setSelected(true);
					selectedPosition = i;
					break;
				}
			}
		}

		// With no match, or with tagId empty or null, the "RecommendTab" case falls back to index
		// 0, the "全部" entry added in loadCategories.
		if (selectedPosition < 0 && getIntent() != null
				&& getIntent().getStringExtra("tag") != null
				&& getIntent().getStringExtra("tag").equals("RecommendTab")) {
			categories.get(0).setSelected(true);
			selectedPosition = 0;
		}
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

		setContentView(R.layout.activity_place_filter);
		context = this;

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		uid = prefs.getString("UID", "");

		// loadCategories first, so the adapter that initViews builds holds its list, "全部" included,
		// also when the fetch fails.
		loadCategories();

		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List position is shifted by one, so position 1 is categories index 0; tapping the row
		// already marked does nothing and the picker stays open.
		if (selectedPosition != position - 1) {
			if (selectedPosition >= 0) {
				categories.get(selectedPosition).setSelected(false);
			}

			selectedPosition = position - 1;
			categories.get(selectedPosition).setSelected(true);

			adapter.notifyDataSetChanged();

			tagName = categories.get(selectedPosition).getName();
			tagId = categories.get(selectedPosition).getId();
			Intent intent = new Intent();
			intent.putExtra("tag_name", tagName);
			intent.putExtra("tag_id", tagId);

			// Result code 108 matches the request code the caller uses, and the caller reads
			// tag_name and tag_id from this Intent.
			setResult(108, intent);
			finish();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels any toast still showing once the picker is hidden.
		if (toast != null) {
			toast.cancel();
		}
	}
}
