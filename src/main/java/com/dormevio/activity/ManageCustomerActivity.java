/*
 * Shows the signed-in user's customer groups in a pull-to-refresh list and lets the user add, edit
 * or delete a group. loadCustomers runs GroupListTask for the stored uid, and its callback works
 * on the shared static groups list that the adapter also reads. Add screens report back through
 * onActivityResult under request codes 106, 107 and 115, and those results trigger a reload.
 * Long-press, item-click and slide callbacks share clickCount, longPressPosition and openSlide to
 * decide whether a tap closes a row's slide menu or opens the group editor.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.task.ActionSubmitTask;
import com.dormevio.task.GroupListTask;
import com.dormevio.view.OnSlideListener;
import com.dormevio.view.PullDownListener;
import com.dormevio.view.PullDownView;
import com.dormevio.view.ScrollOverListView;
import com.dormevio.view.SlideView;

import java.util.ArrayList;

/** 客户管理界面
 */
public class ManageCustomerActivity extends NetBaseActivity
		implements OnClickListener, OnItemClickListener, OnItemLongClickListener, PullDownListener, OnSlideListener{
	
	private ScrollOverListView listView;
	PullDownView pullDownView;
	
	private Toast toast;
	
	int clickCount;
	
	/**
	 * Read from the "UID" preference in onCreate, or empty if none is stored, and passed as the
	 * first value to both background tasks.
	 */
	public static String uid = "";
	
	private ImageView backButton;
	private TextView addCustomerButton;
	private Button addGroupButton;
	
	CustomerGroupAdapter customerListAdapter;
	
	/**
	 * Static and replaced with a new list on each onCreate; the adapter holds this same instance.
	 * List position p maps to groups index p - 1, so position 1 is groups[0].
	 */
	public static ArrayList<com.dormevio.model.ContactGroup> groups;
	
	Context context;
	
	SharedPreferences prefs;
	
	/**
	 * Index into groups of the last long-pressed row. It is 0 before any long press, so
	 * onItemClick needs groups to have at least one entry.
	 */
	int longPressPosition;
	
	/**
	 * The one slide row currently left open; onSlideStateChanged resets any other row before
	 * recording a new one.
	 */
	SlideView		openSlide;
	
	boolean longPressed = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_customer_layout);
		clickCount = 1;
		groups = new ArrayList<com.dormevio.model.ContactGroup>();
		context = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		uid = prefs.getString("UID", "");
		initViews();
		loadCustomers();
	}
	
	/**
	 * 删除客户（组）
	 * @param position
	 */
	private void deleteCustomer(int position) {
		// The group id comes from groups at the given index, so the index must already be adjusted
		// from list position to groups index.
		new ActionSubmitTask(new ManageCustomerTaskCallback(this)).execute(new String[]{uid, ManageCustomerActivity.groups.get(position).getGroupId()});
	}
	
	/**
	 * toast
	 * @param message
	 */
	private void showToast(String message){
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(message);
		toast.show();
	}

	/**
	 * Package-level entry point so task callbacks can reuse this activity's single Toast.
	 */
	static void showToast(ManageCustomerActivity activity, String message) {
		activity.showToast(message);
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.backImage);
		backButton.setOnClickListener(this);
		addCustomerButton = (TextView) findViewById(R.id.addCustomerText);
		addCustomerButton.setOnClickListener(this);
		addGroupButton = (Button) findViewById(R.id.addGroupButton);
		addGroupButton.setOnClickListener(this);
		initList();
	}

	/** 初始化列表
	 */
	private void initList() {
		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		listView.setSelector(R.color.transparent);
		listView.setDivider(getResources().getDrawable(R.color.transparent));
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemLongClickListener(this);
		listView.setOnItemClickListener(this);
		customerListAdapter = new CustomerGroupAdapter(this, context, groups);
		listView.setAdapter(customerListAdapter);
		pullDownView.setLoadState(false, 1);
		pullDownView.hideFooter();
		pullDownView.enableOverScroll();
	}

	/**
	 * 加载客户列表
	 */
	final void loadCustomers() {

		new GroupListTask(new CustomerListCallback(this)).execute(new String[]{uid});

	}

	@Override
	public void onRefresh() {
		loadCustomers();
		
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onSlideStateChanged(View view, int state) {
		// Keeps at most one row open: when a different row changes state, the previously open row
		// is reset first.
		if (openSlide != null && openSlide != view) {
			openSlide.reset();
		}
		// 记录当前展开的条目
		if (state == 2) {
			openSlide = (SlideView) view;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requests 106 and 115 reload only when the result carries a true "tag" extra; 107 reloads
		// whatever the result, even when cancelled.
		switch (requestCode) {
		//增加客户组
		case 106:
			boolean b = false;
			if (data != null) {
				b = data.getBooleanExtra("tag", false);
				if (b) {
					loadCustomers();
				}
			}
			break;
			
		//添加客户
		case 107:
			loadCustomers();
			break;
		
		//编辑客户组
		case 115:
			boolean flag = false;
			if (data != null) {
				flag = data.getBooleanExtra("tag", false);
				if (flag) {
					loadCustomers();
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.backImage:
			finish();
			break;
			
		//添加客户
		case R.id.addCustomerText:
			Intent intent = new Intent(context, ManageCustomerAddActivity.class);
			startActivityForResult(intent, 107);
			break;
			
		//增加客户组
		case R.id.addGroupButton:
			Intent intent1 = new Intent(context, ManageCustomerGroupAddActivity.class);
			startActivityForResult(intent1, 106);
			break;
			
		//删除
		case R.id.holder:
			// The list's position is shifted by one, as in the other handlers, to get the groups
			// index of the row whose delete control was tapped.
			deleteCustomer(listView.getPosition() - 1);
			break;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (toast != null) {
			toast.cancel();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		longPressed = true;
		clickCount = 0;
		// The first group (index 0), a group with no name, and the ungrouped group "未分组" never get
		// a slide menu; for these, the previously long-pressed row's menu is closed instead.
		if((position-1) == 0 || groups.get(position-1).getGroupName() == null || groups.get(position-1).getGroupName().equals("未分组")){
			
			groups.get(longPressPosition).getSlideView().closeMenu();
			
		}else{
			
			groups.get(listView.getPosition() - 1).getSlideView().openMenu();
			
		}
		longPressPosition = position - 1;
		// Returns false, so the long press is not marked as consumed.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		
		// A long press sets clickCount to 0, so the first click after it makes 1 and leaves an
		// open menu alone; the second click makes 2 and closes it. onCreate starts at 1, so a
		// first click with no long press already counts as 2.
		clickCount++;
		
		if(groups.get(longPressPosition).getSlideView().getScrollX() != 0){
			
			if(clickCount != 1){
				
				groups.get(longPressPosition).getSlideView().closeMenu();
			}
			
		}else if(groups.get(longPressPosition).getSlideView().closeMenu()){
			
			if((groups.get(longPressPosition).getSlideView().getScrollX() == 0)
					&& (openSlide == null || (openSlide != null && openSlide.getScrollX() == 0))){
				
				Intent intent = new Intent(context, ManageCustomerGroupEditActivity.class);
				// The edit screen receives the tapped row's group id under "tag" and its name
				// under "tag_name", and its result comes back as request 115.
				intent.putExtra("tag", groups.get(position - 1).getGroupId());
				intent.putExtra("tag_name", groups.get(position - 1).getGroupName());
				startActivityForResult(intent, 115);
			}
		}
	}
}
