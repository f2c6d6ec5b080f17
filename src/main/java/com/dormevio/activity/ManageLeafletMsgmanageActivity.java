/*
 * Shows one leaflet's header (cover, title, status, message count and expiry) from intent extras,
 * and lists its left messages in a pull-down list that RecordListTask fills through
 * MsgListCallback. Tapping a row stores its index and opens an action menu. From that menu, one
 * button runs ApplyTask on the chosen message and another opens ManageLeafletMsgmanagePubActivity
 * as request 100. A true reply from that screen, or a pull-down refresh, reloads the list. Leaving
 * through the back button or key returns result 119 while hasResult is true.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.adapter.MessageAdapter;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.LeaveMessage;
import com.dormevio.task.ApplyTask;
import com.dormevio.task.RecordListTask;
import com.dormevio.view.PullDownListener;
import com.dormevio.view.PullDownView;

import java.util.ArrayList;

/**
 * 传单管理--留言列表
 *
 */
public class ManageLeafletMsgmanageActivity extends NetBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, PullDownListener {
	
	private Toast toast;
	
	/**
	 * Reuses a single Toast and only swaps its text, so a new message replaces the one on screen
	 * instead of queuing behind it; onStop cancels it.
	 */
	final void showToast(String message) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(message);
		toast.show();
	}
	
	private ImageView backButton;
	
	private ImageView coverImage;
	private TextView titleView;
	private TextView statusView;
	TextView countView;
	private TextView timeView;
	
	private LinearLayout menuLayout;
	private TextView editButton;
	private TextView disableButton;
	private TextView dismissButton;
	
	/**
	 * Binds the header and menu views, then fills the header from the launching intent; it runs
	 * after onCreate has set context and leafletItems, which initList passes to the adapter.
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
		coverImage = (ImageView) findViewById(R.id.manage_leaflet_item_image);
		
		titleView = (TextView) findViewById(R.id.manage_leaflet_item_text);
		
		statusView = (TextView) findViewById(R.id.manage_leaflet_item_status);
		countView = (TextView) findViewById(R.id.manage_leaflet_item_text_capacity);
		timeView = (TextView) findViewById(R.id.manage_leaflet_item_text_time);
		
		menuLayout = (LinearLayout) findViewById(R.id.menu_layout);
		
		editButton = (TextView) findViewById(R.id.menu_edit);
		editButton.setOnClickListener(this);
		
		disableButton = (TextView) findViewById(R.id.dismiss_disable);
		disableButton.setOnClickListener(this);
		
		dismissButton = (TextView) findViewById(R.id.dismiss_dismiss);
		dismissButton.setOnClickListener(this);
		
		if (getIntent() != null) {
			leafletId = getIntent().getStringExtra("tag_id"); 
			
			imageUrl = getIntent().getStringExtra("image");
			title = getIntent().getStringExtra("title");
			count = getIntent().getStringExtra("count");
			useTag = getIntent().getStringExtra("usetag");
			time = getIntent().getStringExtra("time");
			
			// The cover is requested only when a non-empty URL was passed; a null title, count or
			// time leaves that view as the layout defines it.
			if (imageUrl != null && imageUrl.length() > 0) {
				displayImage(coverImage, imageUrl);
			}
			if (title != null) titleView.setText(title);
			if (count != null) countView.setText("留言人数 " + count + "人");
			
			// Status mapping: "1" shows as in use on the using background, "3" as expired, and "2"
			// or any other value as stopped; a null usetag leaves the status view untouched.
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
		
		initList();
	}
	
	PullDownView pullDownView;
	private ListView listView;
	MessageAdapter adapter;

	Context context;
	
	public static ArrayList<LeaveMessage> leafletItems;
	
	/**
	 * 初始化列表
	 */
	private void initList() {
		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
    	// Pull-down refresh gestures come back to this activity through onRefresh.
    	pullDownView.setOnPullDownListener(this);
    	listView = pullDownView.getListView();
    	
    	listView.setSelector(R.color.transparent);
    	listView.setDivider(getResources().getDrawable(R.color.transparent));
		listView.setDividerHeight(0);
    	listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
		
		// The adapter is given leafletItems as it stands here, which is the empty list created in
		// onCreate.
		adapter = new MessageAdapter(context, leafletItems);
		listView.setAdapter(adapter);
    	
    	// Paging is off: the footer is hidden and onLoadMore does nothing, so the list only
    	// reloads in full.
    	pullDownView.setLoadState(false, 1);
    	pullDownView.hideFooter();
		pullDownView.enableOverScroll();
	}
	
	private SharedPreferences prefs;
	
	/**
	 * 用户UID
	 */
	private String uid;
	
	/**
	 * While true, both exit paths return result 119 with extra tag=true; onCreate starts it true,
	 * and a successful reply sets it again.
	 */
	boolean hasResult;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_leaflet_msgmanage);
		
		hasResult = true;
		
		leafletItems = new ArrayList<LeaveMessage>();

		context = ManageLeafletMsgmanageActivity.this;
		
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Falls back to an empty string when no UID is stored, and that value is sent as-is to
		// both tasks.
		uid = prefs.getString("UID", "");
		
		initViews();
		
		loadData();
	}

	private String useTag;
	
	String count;
	private String leafletId;
	
	/**
	 * 加载数据
	 */
	final void loadData() {
		// Each call starts a new RecordListTask with (uid, leafletId) and hands its result to a
		// MsgListCallback built on this activity.
		RecordListTask rlt = new RecordListTask(new MsgListCallback(this));
		rlt.execute(uid, leafletId);
	}
	
	private void disableLeaflet() {
		ApplyTask stt = new ApplyTask(new MsgPubCallback(this));
		// Sends the leaflet id, uid, and the id and status of the message picked in onItemClick,
		// in that order, so a row must have been tapped first.
		stt.execute(leafletId, uid, leafletItems.get(selectedIndex).getId(), leafletItems.get(selectedIndex).getStatus());
	}
	
	@Override
	public void onRefresh() {
		loadData();
	}

	@Override
	public void onLoadMore() {
		return;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request 100 is handled, and its result code is ignored; only a returned boolean tag
		// of true triggers the reload.
		switch (requestCode) {
		case 100:
			if (data != null) {
				boolean pubOK = data.getBooleanExtra("tag", false);
				if (pubOK)	{
					hasResult = true;
					loadData();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// Every click closes the action menu first, so the user must tap a row again to reopen it.
		menuLayout.setVisibility(View.GONE);
		switch (view.getId()) {
		case R.id.dismiss_disable:
			// An expired leaflet ("3") blocks both disable and edit with a toast; any other status
			// goes ahead.
			if (useTag.equals("3")) {
				showToast("该传单已到期");
			} else {
				disableLeaflet();
			}
			break;
		case R.id.dismiss_dismiss:
			menuLayout.setVisibility(View.GONE);
			break;
		case R.id.menu_edit:
			if (useTag.equals("3")) {
				showToast("该传单已到期");
			} else {
				// Passes the leaflet id and the selected message's id, name and content; the reply
				// screen builds its prefix from the name.
				Intent intent = new Intent(context, ManageLeafletMsgmanagePubActivity.class);
				intent.putExtra("leafletId", leafletId);
				intent.putExtra("id", leafletItems.get(selectedIndex).getId());
				intent.putExtra("name", leafletItems.get(selectedIndex).getName());
				intent.putExtra("content", leafletItems.get(selectedIndex).getContent());
				startActivityForResult(intent, 100);
			}
			break;
		case R.id.back_button:
			if (hasResult) {
				Intent data = new Intent();
				data.putExtra("tag", hasResult);
                this.setResult(119, data);
			}
			finish();
			break;
		default:
			break;
		}
	}
	
	private int selectedIndex;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is shifted down by one: position 1 becomes leafletItems index 0, and
		// position 2 becomes index 1.
		selectedIndex = position - 1;
		menuLayout.setVisibility(View.VISIBLE);
	}

	private String imageUrl;
	private String title;
	private String time;
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores auto-repeat from a held key; when the menu is open, back
		// only closes it, and otherwise it leaves the same way as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (menuLayout.getVisibility() == View.VISIBLE) {
				menuLayout.setVisibility(View.GONE);
			} else {
				if (hasResult) {
					Intent data = new Intent();
					data.putExtra("tag", hasResult);
					this.setResult(119, data);
				}
				finish();
			}
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Cancels a showing toast so it doesn't stay on screen after the activity stops.
		if (toast != null) {
			toast.cancel();
		}
	}

}
