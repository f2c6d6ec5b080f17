/*
 * Shows a vote leaflet's header from intent extras and loads its themes with ThemeListTask,
 * passing a LeafletListCallback built on this activity. The static votes list, created empty in
 * onCreate, is the list the theme chooser reads. The choose button opens that chooser as request
 * 117 with the current index. When it returns, the chosen theme's name is shown and showPopup
 * builds a VoteChartView from that theme's vote data inside the popup container. The static
 * appContext is set in onCreate, and showPopup hands it to the chart.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.VoteSheet;
import com.dormevio.task.ThemeListTask;
import com.dormevio.view.VoteChartView;

import java.util.ArrayList;

public class ManageLeafletToupiaoActivity extends NetBaseActivity implements View.OnClickListener {
	
	private Toast toast;
	
	/**
	 * Reuses one Toast and only replaces its text; onStop cancels it.
	 */
	final void showToast(String message) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(message);
		toast.show();
	}
	
	/**
	 * 返回
	 */
	private ImageView backButton;
	
	private TextView chooseButton;
	
	private ImageView coverImage;
	
	private TextView titleView;
	
	private TextView statusView;
	
	private TextView countView;
	
	private TextView timeView;
	
	TextView selectedName;
	
	private RelativeLayout popupContainer;
	
	/**
	 * Static so that code outside this instance can reach it; showPopup passes it to
	 * VoteChartView.
	 */
	public static Context appContext;
	
	/**
	 * Shared with ManageLeafletThemeChooseLeafletActivity, which reads and flags these same
	 * objects.
	 */
	public static ArrayList<VoteSheet> votes;
	
	int screenWidth;
	
	int screenHeight;
	
	/**
	 * The screen height minus 185 dp, recomputed on each showPopup call.
	 */
	int popupHeight;
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
		chooseButton = (TextView) findViewById(R.id.toupiao_manage_bar_choose);
		chooseButton.setOnClickListener(this);
		
		coverImage = (ImageView) findViewById(R.id.manage_leaflet_item_image);
		titleView = (TextView) findViewById(R.id.manage_leaflet_item_text);
		statusView = (TextView) findViewById(R.id.manage_leaflet_item_status);
		countView = (TextView) findViewById(R.id.manage_leaflet_item_text_capacity);
		timeView = (TextView) findViewById(R.id.manage_leaflet_item_text_time);
		
		selectedName = (TextView) findViewById(R.id.toupiao_selected_name);
		
		popupContainer = (RelativeLayout) findViewById(R.id.popup_container);
		
		// The header is filled from the same extras and status mapping as the message list screen,
		// but here the count is labelled as the number of voters.
		if (getIntent() != null) {
			leafletId = getIntent().getStringExtra("tag_id"); 
			
			imageUrl = getIntent().getStringExtra("image");
			title = getIntent().getStringExtra("title");
			count = getIntent().getStringExtra("count");
			useTag = getIntent().getStringExtra("usetag");
			time = getIntent().getStringExtra("time");
			
			if (imageUrl != null && imageUrl.length() > 0) {
				displayImage(coverImage, imageUrl);
			}
			if (title != null) titleView.setText(title);
			if (count != null) countView.setText("投票人数 " + count + "人");
			
			// "1" means in use, "3" expired, and "2" or any other value stopped; a null usetag
			// leaves the status view untouched.
			if (useTag != null) {
				if (useTag.equals("1")) {
					statusView.setText("使用中");
					statusView.setBackgroundResource(R.drawable.using_bg);
				} else if (useTag.equals("3")) {
					statusView.setText("已到期");
					statusView.setBackgroundResource(R.drawable.disable_bg);
				} else if (useTag.equals("2")) {
					statusView.setText("已停用");
					statusView.setBackgroundResource(R.drawable.disable_bg);
				} else {
					statusView.setText("已停用");
					statusView.setBackgroundResource(R.drawable.disable_bg);
				}
			}
			if (time != null) timeView.setText("到期：" + time);
		}
		
		// Loading starts only after the header has been filled.
		loadData();
	}
	
	final void showPopup() {
		
		DisplayMetrics dm = new DisplayMetrics();
        // Screen size is read again on every call.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        
        // Example: at density 2.0, 144 + 41 = 185 dp becomes 370 px, so a 1920-pixel-high screen
        // gives a popup height of 1550.
        int minus = dpToPx(ManageLeafletToupiaoActivity.this, 144 + 41);
        
        popupHeight = screenHeight - minus;
        
		// The chart is built from the vote data of the theme at selectedIndex.
		popup = new VoteChartView(screenWidth, screenHeight, popupHeight, ManageLeafletToupiaoActivity.appContext, 2, votes.get(selectedIndex).getVoteData());
		
		// The container is cleared first so it only holds the newest chart.
		popupContainer.removeAllViews();
		popupContainer.addView(popup);
	}
	
	public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 41 dp at density 1.5 is 61.5,
        // which becomes 62.
        return (int) (dpValue * scale + 0.5f);
    }
	
	private VoteChartView popup;
	
	private String imageUrl;
	private String title;
	private String useTag;
	private String count;
	private String time;
	
	private String leafletId;
	
	private void loadData() {
		ThemeListTask ltt = new ThemeListTask(new LeafletListCallback(ManageLeafletToupiaoActivity.this));
		ltt.execute(leafletId);
	}
	
	/**
	 * The index in votes of the theme being shown; it starts at 0 in onCreate and is replaced by
	 * the chooser's result.
	 */
	int selectedIndex;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The switch is on the request code, and the chooser's result code isn't checked; a
		// returned intent without tag falls back to index 0.
		switch (requestCode) {
		case 117:
			if (data != null) {
				selectedIndex = data.getIntExtra("tag", 0);
				if (votes != null && votes.get(selectedIndex) != null
						&& votes.get(selectedIndex).getTheme() != null) {
					selectedName.setText(votes.get(selectedIndex).getTheme());	
				}
				showPopup();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.toupiao_manage_bar_choose:
			// 列表窗口
			Intent intent = new Intent();
			intent.setClass(ManageLeafletToupiaoActivity.this, ManageLeafletThemeChooseLeafletActivity.class);
			intent.putExtra("manage", true);
			// The current index is passed so the chooser can mark it as selected when it opens.
			intent.putExtra("tag", selectedIndex);
			startActivityForResult(intent, 117);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toupiao_manage);
		
		appContext = ManageLeafletToupiaoActivity.this;
		
		// A new empty list replaces votes on each creation, before initViews starts loading.
		votes = new ArrayList<VoteSheet>();
		
		selectedIndex = 0;
		
		initViews();
	}
	
	@Override
	protected void onStop() {
		// Cancels a showing toast when the screen stops.
		super.onStop();
		if (toast != null) {
			toast.cancel();
		}
	}
	

}
