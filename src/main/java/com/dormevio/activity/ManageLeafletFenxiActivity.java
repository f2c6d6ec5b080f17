/*
 * Statistics screen for a personal card, yellow-pages entry or leaflet, chosen by the "tag" extra
 * ("1", "2" or "3") and tied to the record in the "id" extra. onCreate reads the user id and these
 * extras first, then builds the views, then loadData starts one of three tasks, each with its own
 * callback. The header texts come from the fenxi_* extras, and fenxiInfo's count, time and chart
 * replace them when it is set. A separate "type" extra equal to "2" shows the theme link and loads
 * the theme list into the static ManageLeafletToupiaoActivity.votes, which the theme chooser
 * displays.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.Survey;
import com.dormevio.model.VoteSheet;
import com.dormevio.task.FormDataTask;
import com.dormevio.task.NoticeFormTask;
import com.dormevio.task.NoticeTask;
import com.dormevio.task.ThemeListTask;
import com.dormevio.view.ChartView;
import com.dormevio.view.FenxiBarChartView;

import java.util.ArrayList;

/**
 * <p>
 * ManageLeafletFenxiActivity
 * </p>
 * 用于传单统计
 */
public class ManageLeafletFenxiActivity extends NetBaseActivity implements
		View.OnClickListener {

	/**
	 * Read by initViews; while null, the count and time keep their extra values and no chart is
	 * drawn.
	 */
	Survey fenxiInfo;

	private RadioButton firstTabButton;

	private RadioButton secondTabButton;
	private TextView themeText;

	/**
	 * Static and set to this in onCreate; it is the context handed to ChartView.
	 */
	public static Context appContext;

	RelativeLayout chartContainer;

	FenxiBarChartView statView;
	ChartView chartView;
	private ImageView backButton;

	private TextView titleText;

	private TextView timeText;

	private TextView countText;
	/**
	 * Comes from the "tag" extra, not from "type"; it starts as "" and is assigned only non-null
	 * values, so the equals checks on it cannot hit null.
	 */
	private String type = "";
	private String id = "";

	private Toast toast;
	int screenWidth;
	int screenHeight;
	int contentHeight;
	private String userId;
	private SharedPreferences preferences;

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px
	 */
	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 163 dp at density 1.5 gives
		// 244.5 + 0.5, which is 245 px.
		return (int) (dp * scale + 0.5f);
	}

	final void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		themeText = (TextView) findViewById(R.id.theme_text);
		themeText.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.title_text);
		timeText = (TextView) findViewById(R.id.time_text);
		countText = (TextView) findViewById(R.id.count_text);

		if (getIntent() != null) {
			// Here the "type" extra, not the field, decides whether the theme link is visible.
			if (getIntent().getStringExtra("type") != null
					&& getIntent().getStringExtra("type").equals("2")) {
				themeText.setVisibility(View.VISIBLE);
			} else {
				themeText.setVisibility(View.GONE);
			}
			if (getIntent().getStringExtra("fenxi_name") != null) {
				titleText.setText(getIntent().getStringExtra("fenxi_name"));
			} else {
				// Fallback title when no fenxi_name extra is given; any other type leaves the
				// title from the layout.
				if (type.equals("1")) {
					titleText.setText("个人名片");
				} else if (type.equals("2")) {
					titleText.setText("个人黄页");
				} else if (type.equals("3")) {
					titleText.setText("个人传单");
				}
			}
			if (getIntent().getStringExtra("fenxi_time") != null) {
				timeText.setText(getIntent().getStringExtra("fenxi_time"));
			}
			if (getIntent().getStringExtra("fenxi_count") != null) {
				countText.setText(getIntent().getStringExtra("fenxi_count"));
			}

		}

		// Values from fenxiInfo are applied after the extras, so they take precedence over them.
		if (fenxiInfo != null && fenxiInfo.getCount() != null) {
			countText.setText(fenxiInfo.getCount());
		}

		if (fenxiInfo != null && fenxiInfo.getTime() != null) {
			timeText.setText(fenxiInfo.getTime());
		}

		chartContainer = (RelativeLayout) findViewById(R.id.fenxi_container);

		firstTabButton = ((RadioButton) findViewById(R.id.first_tab_button));
		firstTabButton
				.setOnCheckedChangeListener(new LeafletFenxiFirstTabListener(
						this));

		secondTabButton = (RadioButton) findViewById(R.id.second_tab_button);
		secondTabButton
				.setOnCheckedChangeListener(new LeafletFenxiSecondTabListener(
						this));

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// 163 dp is reserved above the chart; at density 3 and height 1920 this is 489 px, leaving
		// contentHeight 1431.
		int titleHeight = dpToPx(this, 163);

		contentHeight = screenHeight - titleHeight;

		// Clearing the container first means a later call to initViews replaces the chart instead
		// of adding a second one.
		chartContainer.removeAllViews();

		if (fenxiInfo != null && fenxiInfo.getChartData() != null) {
			// The chart is built only when chart data exists, using the screen size, the height
			// left for content, and the static context.
			chartView = new ChartView(screenWidth, screenHeight, contentHeight,
					appContext, 2, fenxiInfo.getChartData());
			chartContainer.addView(chartView);
		}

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
	 * Only one task is started, chosen by type; any other value, including the default "", loads
	 * nothing.
	 */
	private void loadData() {
		if (type.equals("1")) {
			loadCardData();
		} else if (type.equals("2")) {
			loadYellowPagesData();
		} else if (type.equals("3")) {
			loadLeafletData();
		}
	}

	private void loadCardData() {
		new NoticeTask(new FenxiDataCallback(this)).execute(userId);
	}

	private void loadYellowPagesData() {
		new FormDataTask(new FenxiReloadCallback(this)).execute(userId);
	}

	private void loadLeafletData() {
		new NoticeFormTask(new FenxiRefreshCallback(this)).execute(userId, id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.theme_text:
			Intent intent = new Intent();
			intent.setClass(this, ManageLeafletThemeChooseLeafletActivity.class);
			// Started without a result code; the chooser works from the shared votes list.
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_leaflet_fenxi);

		appContext = this;

		preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		userId = preferences.getString("UID", "");

		// Extras are read before initViews because the fallback title depends on type, and before
		// loadData because id is sent to the leaflet task.
		if (getIntent() != null) {
			if (getIntent().getStringExtra("tag") != null) {
				this.type = getIntent().getStringExtra("tag");
			}
			if (getIntent().getStringExtra("id") != null) {
				this.id = getIntent().getStringExtra("id");
			}
		}

		initViews();

		loadData();

		// 投票传单：选择主题页列出 ManageLeafletToupiaoActivity.votes，这里载入本传单的主题
		if (getIntent() != null && "2".equals(getIntent().getStringExtra("type"))) {
			// The shared list is replaced before the task runs, so the chooser does not show
			// themes left over from an earlier leaflet.
			ManageLeafletToupiaoActivity.votes = new ArrayList<VoteSheet>();
			new ThemeListTask(new FenxiThemeListCallback(this)).execute(id);
		}
	}

	/**
	 * Cancels any visible toast when the screen stops.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (toast != null) {
			toast.cancel();
		}
	}

}
