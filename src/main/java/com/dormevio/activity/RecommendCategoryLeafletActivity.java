/*
 * Single-choice picker for leaflet categories. The current tag_name and tag_id extras are copied
 * into static fields. When the "tag" extra is "RecommendTab", a "全部" Category with an empty sortId
 * is put first. TopicListFetchTask fetches the rest through RecommendCategoryLeafletCallback, and
 * selectInitialCategory marks the entry whose sortId equals tagId. Tapping a different row returns
 * its sortName and sortId with result code 108 and finishes.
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
import com.dormevio.adapter.SecondaryListAdapter;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.Category;
import com.dormevio.task.TopicListFetchTask;
import com.dormevio.view.PullDownView;

import java.util.ArrayList;

public class RecommendCategoryLeafletActivity extends NetBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView backButton;
	private TextView titleText;

	PullDownView pullDownView;
	private ListView listView;

	SharedPreferences prefs;
	private SecondaryListAdapter adapter;

	ArrayList<Category> categories;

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
		// The title comes from the leaflet_category_tab string resource.
		titleText
				.setText(getResources().getString(R.string.leaflet_category_tab));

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

		// SecondaryListAdapter keeps the list built in loadCategories, which onCreate runs before
		// initViews.
		adapter = new SecondaryListAdapter(context, categories);
		listView.setAdapter(adapter);

		pullDownView.setLoadState(false, 1);
		pullDownView.hideFooter();
		// 回弹效果
		pullDownView.enableOverScroll();
	}

	private void loadCategories() {

		// A fresh list on each call; the "全部" entry, when added, always sits at index 0.
		categories = new ArrayList<Category>();

		if (getIntent() != null && getIntent().getStringExtra("tag_name") != null) {
			tagName = getIntent().getStringExtra("tag_name");
		}

		if (getIntent() != null && getIntent().getStringExtra("tag_id") != null) {
			tagId = getIntent().getStringExtra("tag_id");
		}

		if (getIntent() != null && getIntent().getStringExtra("tag") != null
				&& getIntent().getStringExtra("tag").equals("RecommendTab")) {

			Category category = new Category();
			category.setSelected(false);
			category.setSortId("");
			category.setSortName("全部");
			categories.add(category);

		}

		new TopicListFetchTask(new RecommendCategoryLeafletCallback(this))
				.execute(new String[] { uid });
	}

	/**
	 * The first item whose sortId equals tagId is marked and the loop stops there; entries or
	 * sortIds that are null are skipped.
	 */
	final void selectInitialCategory() {
		if (tagId != null && tagId.length() > 0 && categories != null
				&& !categories.isEmpty() && categories.size() > 0) {
			for (int i = 0; i < categories.size(); i++) {

				if (categories.get(i) != null
						&& categories.get(i).getSortId() != null
						&& categories.get(i).getSortId().equals(tagId)) {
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

		// loadCategories assigns a new list to this field before initViews hands it to the adapter.
		categories = new ArrayList<Category>();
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

			// The name and id come from sortName and sortId but are returned under the same
			// tag_name and tag_id keys the other picker uses.
			tagName = categories.get(selectedPosition).getSortName();
			tagId = categories.get(selectedPosition).getSortId();
			Intent intent = new Intent();
			intent.putExtra("tag_name", tagName);
			intent.putExtra("tag_id", tagId);

			// Result code 108 matches the request code a caller would use for this picker.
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
