/*
 * Creates a customer group. onCreate reads the login UID from the default SharedPreferences and
 * binds the views, prefilling the name box from an optional "name" extra. Confirm takes the typed
 * name, refuses an empty one with a toast, and submits uid and name through VoteSubmitTask, with
 * GroupAddTaskCallback handling the reply.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.task.VoteSubmitTask;

/**
 * 联系人分组添加
 */
public class ManageCustomerGroupAddActivity extends NetBaseActivity implements
		View.OnClickListener {

	/**
	 * Set to this activity in onCreate and used to open the default preferences.
	 */
	Context context;
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	
	/**
	 * 标题
	 */
	private TextView titleText;
	
	/**
	 * 确定按钮
	 */
	private TextView confirmButton;
	
	/**
	 * 分组名称输入
	 */
	private EditText groupNameEdit;
	
	/**
	 * 分组名称
	 */
	private String groupName = "";
	
	/**
	 * 键盘输入状态管理
	 */
	private InputMethodManager inputManager;
	
	/**
	 * 登录uid
	 */
	private String uid = "";

	/**
	 * toast
	 */
	private Toast toast;
	
	/**
	 * 缓存
	 */
	SharedPreferences prefs;

	/**
	 * 初始化
	 */
	private void initViews() {
		// 返回按钮
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		// 标题
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText(getResources().getString(R.string.title_add_group));
		
		// 确定按钮
		confirmButton = (TextView) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		
		// 输入框
		groupNameEdit = (EditText) findViewById(R.id.edit_group_name);
		
		// An incoming "name" extra prefills the box; otherwise it keeps its layout text.
		if(getIntent() != null){
			if(getIntent().getStringExtra("name") != null){
				groupNameEdit.setText(getIntent().getStringExtra("name"));
			}
		}
	}
	
	/**
	 * Reuses one lazily created Toast so each message replaces the previous one on screen.
	 */
	final void showToast(String text){
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}
	
	/**
	 * 保存分组
	 */
	private void saveGroup(){
		// Sends the uid and the name read at confirm time; the outcome is handled by
		// GroupAddTaskCallback.
		new VoteSubmitTask(new GroupAddTaskCallback(this)).execute(uid, groupName);
	}
	
	/**
	 * 隐藏输入键盘
	 */
	private void hideKeyboard() {
		if (inputManager != null && getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(), 0);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back: // 返回按钮
				hideKeyboard();
				finish();
				break;
				
			case R.id.btn_confirm: // 确定按钮
				hideKeyboard();
				
				// The name is read only on confirm, so the field tracks the box at the moment of
				// the tap.
				groupName = groupNameEdit.getEditableText().toString();
				// An empty name stops here with a toast and no request is sent.
				if(groupName == null || groupName.length() == 0){
					showToast("请输入分组名称");
					return;
				}
				
				// 保存分组
				saveGroup();
				
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_add);
		
		context = this;
		
		// 键盘输入管理
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// 缓存
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// 获取uid
		uid = prefs.getString("UID", "");
		
		// 初始化界面
		initViews();
	}
	
	@Override
	protected void onStop() {
		// The keyboard and toast are dismissed whenever the screen stops being visible.
		super.onStop();		
		
		// 隐藏键盘
		hideKeyboard();
		// 隐藏提示
		if (toast != null) {
			toast.cancel();
		}
	}
	
}
