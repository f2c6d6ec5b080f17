/*
 * Shows a titled list of theme names parsed from one comma-separated string. onCreate reads the
 * "theme_title" and "theme_option" extras and splits the option string into Category items. Only
 * then does it call initViews, which hands that list to a SingleTextAdapter on the ListView.
 */
package com.dormevio.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.R;
import com.dormevio.adapter.SingleTextAdapter;
import com.dormevio.model.Category;

import java.util.ArrayList;

/**
 * 传单发布 主题界面
 * 
 */
public class PublishLeafletThemeItemActivity extends Activity implements
		OnClickListener {

	private SingleTextAdapter adapter;
	private Context context;

	private ImageView backButton;
	private TextView titleView;
	private ListView listView;
	ArrayList<Category> themeItems;
	private String option;
	private String title;

	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_bar_back_button);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.top_bar_title_view);
		titleView.setText(title);
		listView =(ListView) findViewById(R.id.listview);
		adapter = new SingleTextAdapter(context, themeItems);
		listView.setAdapter(adapter);
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.top_bar_back_button:
			PublishLeafletThemeItemActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaflet_theme_item);
		context = this;

		themeItems = new ArrayList<Category>();
		if (getIntent() != null) {
			title = getIntent().getStringExtra("theme_title");
			option = getIntent().getStringExtra("theme_option");

			// The first and last characters are skipped and the rest is split on commas. For
			// "[a,b,c]" (length 7) the loop takes "a" (1 to 2) and "b" (3 to 4), then finds no
			// comma after index 5, takes "c" as substring(5, 6) and stops.
			if (option != null) {
				// 从第一个字符开始取
				int beginIndex = 1;
				int optionLength = option.length();
				// Option strings of two characters or fewer yield no items, so the list shows
				// empty.
				if (optionLength > 2) {
					while (beginIndex < optionLength) {
						if (option.indexOf(",", beginIndex) > 0
								&& option.indexOf(",", beginIndex) < optionLength) {
							Category item = new Category();
							item.setSortName(option.substring(beginIndex,
									option.indexOf(",", beginIndex)));
							beginIndex = option.indexOf(",", beginIndex) + 1;
							themeItems.add(item);
						} else {
							Category item = new Category();
							item.setSortName(option.substring(beginIndex,
									optionLength - 1));
							themeItems.add(item);
							break;
						}

					}
				}
			}
		}
		// initViews needs title and themeItems already filled, so it runs last.
		initViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
