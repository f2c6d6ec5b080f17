/*
 * Shows one group's contacts and edits them. onCreate resets the change flags and the static
 * customerList, reads the group id and name from the "tag" and "tag_name" extras, builds a
 * pull-down list over that list, and loads page 1. Tapping a row records selectedPosition and
 * shows an action menu. From that menu a contact can be edited (request 107), moved to another
 * group (105, then UnfollowTask), removed (PairActionTask) or shown in a confirm dialog. Renaming
 * the group uses request 106. On leaving, the change flags are OR-ed into the boolean "tag" extra
 * of result code 115.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.adapter.CustomerGroupAdapter;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.CustomerGroup;
import com.dormevio.task.PairActionTask;
import com.dormevio.task.SearchTask;
import com.dormevio.task.UnfollowTask;
import com.dormevio.view.PullDownListener;
import com.dormevio.view.PullDownView;

import java.util.ArrayList;

/**
 * 联系人分组编辑
 */
public class ManageCustomerGroupEditActivity extends NetBaseActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener, PullDownListener {

	/**
	 * Set to this activity in onCreate, before initList hands it to the adapter.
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
	 * 分组重命名按钮
	 */
	private TextView renameButton;

	/**
	 * 联系人查找
	 */
	private EditText searchEdit;

	/**
	 * 联系人列表
	 */
	PullDownView pullDownView;
	
	/**
	 * 联系人列表
	 */
	private ListView listView;

	/**
	 * 联系人列表
	 */
	CustomerGroupAdapter customerAdapter;
	
	/**
	 * 进行编辑或删除
	 */
	private LinearLayout actionMenu;
	
	/**
	 * 编辑联系人
	 */
	private TextView editCustomerButton;
	
	/**
	 * 删除联系人
	 */
	private TextView deleteButton;
	
	/**
	 * 移动到分组
	 */
	private TextView moveButton;
	
	/**
	 * 删除联系人
	 */
	private TextView removeCustomerButton;
	
	/**
	 * 隐藏编辑删除菜单
	 */
	private TextView hideMenuButton;

	/**
	 * 选择的分组id
	 */
	private String groupId = "";

	/**
	 * 选择的分组名称
	 */
	private String groupName = "";
	
	/**
	 * 登录uid
	 */
	private String uid = "";

	/**
	 * 当前页
	 */
	private int page = 1;

	/**
	 * 关键字
	 */
	private String keyword = "";
	
	/**
	 * 选中的联系人位置
	 */
	int selectedPosition;

	/**
	 * 联系人列表
	 */
	public static ArrayList<CustomerGroup> customerList;

	/**
	 * 键盘输入状态管理
	 */
	private InputMethodManager inputManager;

	/**
	 * toast
	 */
	private Toast toast;
	
	/**
	 * 缓存
	 */
	SharedPreferences prefs;
	
	/**
	 * 是否改名
	 */
	private boolean nameChanged;
	
	/**
	 * 是否改组
	 */
	private boolean groupChanged;
	
	/**
	 * 是否删除或编辑联系人
	 */
	private boolean customerChanged;
	
	/**
	 * 数据是否改变
	 */
	boolean dataChanged;
	
	/**
	 * 查找框按键监听
	 */
	View.OnKeyListener searchKeyListener = new GroupEditKeyListener(this);
	
	/**
	 * 无提示tip的消息
	 * 
	 * @param text 提示的内容文本
	 */
	final void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}
	
	/**
	 * 移动联系人到新分组
	 * 
	 * @param newGroupId
	 */
	private void moveCustomer(String newGroupId) {
		// Sends uid, the target group id and the selected contact's id. selectedPosition must
		// still point at the contact chosen before the group picker opened.
		new UnfollowTask(new CustomerGroupDeleteCallback(this)).execute(uid, newGroupId, customerList.get(selectedPosition).getId());
	}

	/**
	 * 初始化界面组件及事件监听
	 */
	private void initViews() {
		// 标题
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText(groupName);
		
		// 返回按钮
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		// 分组重命名按钮
		renameButton = (TextView) findViewById(R.id.btn_action);
		renameButton.setOnClickListener(this);

		// The group named "未分组" gets no rename button, so request 106 cannot start from it.
		if("未分组".equals(groupName)){
			renameButton.setVisibility(View.GONE);
		}

		// 联系人查找
		searchEdit = (EditText) findViewById(R.id.edit_search);
		searchEdit.setOnKeyListener(searchKeyListener);

		// 联系人列表
		initList();
		
		// 菜单
		actionMenu = (LinearLayout) findViewById(R.id.action_menu);

		// 编辑联系人
		editCustomerButton = (TextView) findViewById(R.id.btn_edit_customer);
		editCustomerButton.setOnClickListener(this);
		
		// 删除联系人
		deleteButton = (TextView) findViewById(R.id.btn_delete);
		deleteButton.setOnClickListener(this);
		
		// 移动到分组
		moveButton = (TextView) findViewById(R.id.btn_move);
		moveButton.setOnClickListener(this);
		
		// 删除联系人
		removeCustomerButton = (TextView) findViewById(R.id.btn_done);
		removeCustomerButton.setOnClickListener(this);
		
		// 隐藏菜单
		hideMenuButton = (TextView) findViewById(R.id.btn_cancel);
		hideMenuButton.setOnClickListener(this);
	}

	/**
	 * 初始化列表
	 */
	private void initList() {
		// 列表区域
		pullDownView = (PullDownView) findViewById(R.id.customer_list);
		pullDownView.setOnPullDownListener(this);

		listView = pullDownView.getListView();
		listView.setSelector(R.color.transparent);
		listView.setDivider(getResources().getDrawable(R.color.transparent));
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);

		// The adapter is built over the static customerList, which onCreate must create before
		// initViews runs.
		customerAdapter = new CustomerGroupAdapter(context, customerList);
		listView.setAdapter(customerAdapter);

		// 初始状态需要设置
		pullDownView.setLoadState(true, 1);
		pullDownView.showFooter();
		pullDownView.enableOverScroll();
	}
	
	/**
	 * 加载分组联系人列表
	 */
	final void reloadCustomers() {
		// A reload restarts at page 1 and re-reads the search box, so a refresh always applies the
		// current keyword.
		page = 1;
		
		// 请求数据
		keyword = searchEdit.getEditableText().toString();

		// 联系人数据
		new SearchTask(new CustomerGroupLoadCallback(this)).execute(uid, String.valueOf(page), groupId, keyword);
	}

	/**
	 * 加载更多联系人
	 */
	private void loadMoreCustomers() {
		// page is incremented before the request. For example, after the first load, the first
		// load-more asks for page 2 with the same group and the current keyword.
		page++;

		// 请求数据
		keyword = searchEdit.getEditableText().toString();
		
		// 联系人数据
		new SearchTask(new CustomerGroupLoadMoreCallback(this)).execute(uid, String.valueOf(page), groupId, keyword);
	}
	
	/**
	 * 移除分组联系人
	 */
	private void removeCustomer(){
		// Sends only uid and the selected contact's id; CustomerGroupSaveCallback handles the
		// reply.
		new PairActionTask(new CustomerGroupSaveCallback(this)).execute(uid, customerList.get(selectedPosition).getId());
	}
	
	/**
	 * 显示信息对话框
	 */
	private void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog dialog = builder.create();
		dialog.setCancelable(true);
		dialog.setTitle(getResources().getString(R.string.dialog_confirm));
		// The confirm dialog shows the selected contact's phone number as its message.
		dialog.setMessage(customerList.get(selectedPosition).getPhone());
		
		// 确定按钮
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, 
				getResources().getString(R.string.btn_delete),
				new DialPhoneClickListener(this));
		
		// 取消按钮
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, 
				getResources().getString(R.string.btn_cancel),
				new DismissIfActiveListener(this));
		
		dialog.show();
	}

	/**
	 * 隐藏输入键盘
	 */
	final void hideKeyboard() {
		if (inputManager != null && getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(), 0);
		}
	}

	@Override
	public void onRefresh() {
		// Pull-down refresh and load-more both map directly to the page-based requests above.
		reloadCustomers();
	}

	@Override
	public void onLoadMore() {
		loadMoreCustomers();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
			case 105: // 分组列表
				if(intent != null){
					// groupChanged is set before the request is even sent, so a returned group
					// picker marks the data as changed.
					groupChanged = true;
					moveCustomer(intent.getStringExtra("groupId"));
				}
				break;
			case 106: // 重命名
				if(intent != null){
					groupName = intent.getStringExtra("name");
					titleText.setText(groupName);
					
					// The title follows the returned name, but nameChanged is set only when the
					// rename screen reports true in its "tag" extra.
					if(intent.getBooleanExtra("tag", false)){
						nameChanged = true;
					}
				}
				break;
			case 107: // 编辑联系人
				if(intent != null){
					// The list is reloaded only when the edit screen reports a change in its "tag"
					// boolean.
					if(intent.getBooleanExtra("tag", false)){
						reloadCustomers();
						customerChanged = true;
					}
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Any click hides the action menu first, so each action applies to the row chosen before
		// the menu closed.
		actionMenu.setVisibility(View.GONE);
		
		switch (v.getId()) {
			case R.id.btn_edit_customer: // 编辑
				Intent intent1 = new Intent(this, ManageCustomerEditActivity.class);
				
				intent1.putExtra("name", customerList.get(selectedPosition).getName());
				intent1.putExtra("phone", customerList.get(selectedPosition).getPhone());
				intent1.putExtra("email", customerList.get(selectedPosition).getEmail());
				intent1.putExtra("weixin", customerList.get(selectedPosition).getWechat());
				// The customer id travels as "tag", which is the only one of these extras
				// ManageCustomerEditActivity reads in its onCreate.
				intent1.putExtra("tag", customerList.get(selectedPosition).getId());
				
				startActivityForResult(intent1, 107);
				break;
				
			case R.id.btn_delete: // 删除
				showDeleteDialog();
				break;
				
			case R.id.btn_move: // 移动到分组
				Intent intent2 = new Intent();
				intent2.setClass(this, ManageLeafletCustomerGroupListActivity.class);
				startActivityForResult(intent2, 105);
				break;
				
			case R.id.btn_done: // 删除
				removeCustomer();
				break;
				
			case R.id.btn_cancel: // 取消
				actionMenu.setVisibility(View.GONE);
				break;
				
			case R.id.back: // 返回

				// The local variable shadows the field. It combines the three private flags with
				// the package-visible dataChanged field.
				boolean dataChanged = nameChanged || groupChanged || customerChanged || this.dataChanged;

				Intent intent = new Intent();
				intent.putExtra("tag", dataChanged);
				// Result code 115 is returned in every case; the caller tells "changed" from
				// "unchanged" by the boolean "tag" extra.
				setResult(115, intent);
				finish();
				break;

			case R.id.btn_action: // 分组重命名
				Intent intent3 = new Intent(this, ManageCustomerGroupNameEdit.class);
				intent3.putExtra("id", groupId);
				intent3.putExtra("name", groupName);
				startActivityForResult(intent3, 106);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_edit);

		nameChanged = false;
		groupChanged = false;
		customerChanged = false;
		// All four flags start false for each new screen, so only actions taken here can set them.
		dataChanged = false;
		
		// customerList is static, so a new list replaces whatever an earlier instance left there.
		customerList = new ArrayList<CustomerGroup>();

		context = this;
		
		// 键盘输入管理
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// 获取传参
		if (getIntent() != null) {
			// Without extras, groupId and groupName stay "" and the first load runs with an empty
			// group id.
			if (getIntent().getStringExtra("tag") != null) {
				groupId = getIntent().getStringExtra("tag");
			}
		}

		// 获取传参
		if (getIntent() != null) {
			if (getIntent().getStringExtra("tag_name") != null) {
				groupName = getIntent().getStringExtra("tag_name");
			}
		}

		// 缓存
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// 获取uid
		uid = prefs.getString("UID", "");

		// 初始化界面
		initViews();

		// 加载联系人列表
		reloadCustomers();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		actionMenu.setVisibility(View.VISIBLE);
		// The stored index is the list position minus one. For example, tapping row position 3
		// selects customerList index 2.
		selectedPosition = position - 1;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;

		// Only the first back press of a key repeat is handled. If the menu is open, that press
		// just closes it; otherwise the same result is returned as for the on-screen back button.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if(actionMenu.getVisibility() == View.VISIBLE){
				actionMenu.setVisibility(View.GONE);
			}else{
				
				boolean dataChanged = nameChanged || groupChanged || customerChanged || this.dataChanged;

				Intent intent = new Intent();
				intent.putExtra("tag", dataChanged);
				setResult(115, intent);
				finish();
			}
		} else {
			// Other keys fall through to the default handling.
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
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
