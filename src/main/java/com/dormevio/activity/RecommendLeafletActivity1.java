/*
 * Lists leaflets in a pull-down ListView, which can be filtered by category, search keyword and
 * sort order. onCreate, pull-to-refresh, a sort change and a category result all call reload.
 * reload resets page to 1 and runs ItemListLoadTask with uid, page, tagId, keyword and sortType
 * through a list callback. onLoadMore instead advances page and uses an appending callback.
 * Tapping an item opens the search_dialog layout when the item has a non-empty code; otherwise it
 * opens RecommendInfoActivity with tag 2 and the item's URL.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.LeafletItem;
import com.dormevio.task.ItemListLoadTask;
import com.dormevio.view.PullDownListener;
import com.dormevio.view.PullDownView;

import java.util.ArrayList;

/**
 * 
 * 描述：推荐 - 传单
 */
public class RecommendLeafletActivity1 extends NetBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, PullDownListener {
	Context context;
	
	private ImageView backButton;				//返回按钮
	private TextView categoryView;				//传单分类
	EditText searchEdit;						//搜索关键词输入框
	private RadioGroup sortGroup;				//排序分组
	PullDownView pullDownView;					//下拉刷新
	private ListView listView;
	/**
	 * leafletList is created in onCreate before initListView passes it to the adapter, so the
	 * adapter and this activity hold the same list; onItemClick reads items from it by position.
	 */
	LeafletAdapter adapter;
	ArrayList<LeafletItem> leafletList;
	
	/**
	 * uid and page are static, so every instance shares them and they keep their values after the
	 * activity closes. onCreate reloads uid from the UID preference, and reload resets page to 1.
	 */
	public static String uid;					//用户ID
	public static int page = 1;					//页码（从1开始）
	/**
	 * Empty while no category is chosen. Both are passed to the category activity, and its result
	 * replaces them.
	 */
	private String tagId = "";					//标签ID
	private String tagName = "";				//标签名
	String keyword = "";						//搜索关键词
	/**
	 * "1" means normal order and "2" popular; the radio group sets it.
	 */
	private String sortType = "1";				//排序类型
	

	private SharedPreferences preferences;
	
	private InputMethodManager inputManager;
	private Toast toast;
	
	/**
	 * 描述：显示Toast
	 */
	final void showToast(String text) {
		// One lazily created Toast is reused for every message, and onStop cancels it.
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}
	
	/**
	 * 描述：初始化
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		categoryView = (TextView) findViewById(R.id.category_view);
		categoryView.setText(getResources().getString(R.string.leaflet_category));
		categoryView.setOnClickListener(this);

		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchEdit.setOnKeyListener(keyListener);
		
		sortGroup = (RadioGroup) findViewById(R.id.sort_group);
		sortGroup.setOnCheckedChangeListener(this);
		
		initListView();
	}
	
	/**
	 * 描述：初始化ListView
	 */
	private void initListView() {
		//下拉刷新
		pullDownView = (PullDownView) findViewById(R.id.pull_to_refresh_listview);
		// With this activity as listener, pulls arrive at onRefresh and onLoadMore.
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		listView.setSelector(R.color.translucence);
		listView.setDivider(getResources().getDrawable(R.color.translucence));	//分割线：背景透明
		listView.setDividerHeight(0);		//分割线高度
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
		//适配器
		adapter = new LeafletAdapter(this, context, leafletList);
		listView.setAdapter(adapter);
		pullDownView.setLoadState(true, 1);
		pullDownView.showFooter();
		pullDownView.enableOverScroll();
	}

	/**
	 * 描述：重新加载
	 */
	final void reload() {
		// The keyword is re-read from the search box on every request, so typed text also affects
		// refreshes and paging. For example, after paging to 3, a refresh requests page 1 through
		// the list callback.
		page = 1;
		keyword = searchEdit.getEditableText().toString();
		// The task receives its parameters in this order: uid, page, tagId, keyword, sortType.
		String[] params = {uid, String.valueOf(page), tagId, keyword, sortType};
		new ItemListLoadTask(new LeafletListCallback3(this)).execute(params);
	}
	
	/**
	 * 描述：加载更多
	 */
	private void loadMore() {
		// page is incremented before the request is sent, so from page 1 the request asks for page
		// 2. Nothing here undoes the increment; only reload resets it.
		page = page + 1;
		keyword = searchEdit.getEditableText().toString();
		String[] params = {uid, String.valueOf(page), tagId, keyword, sortType};
		new ItemListLoadTask(new LeafletAppendCallback2(this)).execute(params);
	}

	/** 
	 * 描述：隐藏键盘
	 */
	final void hideKeyboard() {
		// Acts only when a focused view with a window token exists; otherwise it does nothing.
		if ((inputManager != null) && (getCurrentFocus() != null) && (getCurrentFocus().getApplicationWindowToken() != null)) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
		}
	}
	
	/**
	 * 描述：显示输入对话框
	 */
	private void showDialog() {
		// The dialog is kept in the package-visible dialog field. Because it is not cancelable,
		// Back and outside taps do not close it.
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		 
		// The window is taken after show(). setContentView replaces the default AlertDialog
		// layout, and clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside receive
		// soft-keyboard input.
		Window window = dialog.getWindow();
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(R.layout.search_dialog);
		
		EditText searchInput = (EditText) window.findViewById(R.id.search_input);
		
		Button backButton = (Button) window.findViewById(R.id.back_button11);
		Button searchButton =  (Button) window.findViewById(R.id.ok_button);
		
		// The search listener is given the input field; the back listener gets only the activity.
		SearchClickListener searchClickListener = new SearchClickListener(this, searchInput);
		searchButton.setOnClickListener(searchClickListener);

		CancelClickListener cancelClickListener = new CancelClickListener(this);
		backButton.setOnClickListener(cancelClickListener);
		
	}
	
	/**
	 * 描述：回传结果
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        switch (requestCode) {
        case 108:		//传单分类（通过回传值控制标题变更）
        	if (data != null) {
        		// If the name is 全部, both tagId and tagName are cleared and the default label
        		// returns. A null name also restores the label, while tagId keeps whatever the
        		// result carried. Any other name becomes the label.
        		tagName = data.getStringExtra("tag_name");
        		tagId = data.getStringExtra("tag_id");
        		if (tagName != null && tagName.equals("全部")) {
        			tagName = "";
        			tagId = "";
        			categoryView.setText("传单分类");
        		} else if (tagName != null) {
        			categoryView.setText(tagName);
        		} else {
        			categoryView.setText("传单分类");
        		}
        		
        		page = 1;
        		reload();
        	}
        	break;
        }
	}
	
	/**
	 * 描述：OnItemClick事件监听
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Positions are one ahead of leafletList indexes, so a tap at position 3 selects index 2.
		// The index stays in selectedPosition after this method returns.
		selectedPosition = arg2 - 1;
		if (leafletList.get(selectedPosition).getCode() != null && leafletList.get(selectedPosition).getCode().length() > 0) {
			showDialog();
		} else {
			Intent intent = new Intent();
			intent.setClass(context, RecommendInfoActivity.class);
			// Tag 2 gives RecommendInfoActivity its leaflet title.
			intent.putExtra("recommend_infotag", 2);
			intent.putExtra("tag_url", leafletList.get(selectedPosition).getUrl());
			startActivity(intent);
		}
	}
	int selectedPosition;
	
	/**
	 * 描述：OnCheckedChanged事件监听
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id other than the two sort buttons leaves sortType unchanged but still reloads.
		if (checkedId == R.id.radio_sort_normal) {
			sortType = "1";
		} else if (checkedId == R.id.radio_sort_popular) {
			sortType = "2";
		}
		
		page = 1;
		reload();
	}

	/**
	 * 描述：OnClick事件监听
	 */
	public void onClick(View v) {
		// The keyboard is hidden before any click is handled, including clicks on ids that fall to
		// the default case.
		hideKeyboard();
		
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.category_view:
			// The picker is started for request 108 with the current choice and leaflet=true;
			// onActivityResult handles its answer.
			Intent intent = new Intent(context, RecommendCategoryLeafletActivity.class);
			intent.putExtra("tag", "RecommendTab");
			intent.putExtra("tag_id", tagId);
			intent.putExtra("tag_name", tagName);
			intent.putExtra("leaflet", true);
			startActivityForResult(intent, 108);
			break;
		default:
			break;
		}
	}
	
	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_recommend_leaflet);
		
		context = this;
		
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing UID preference yields an empty string, which is still sent as the first
		// request parameter.
		uid = preferences.getString("UID", "");
		leafletList = new ArrayList<LeafletItem>();
		
		// The filters are reset here as well as in the field initializers, so every new instance
		// starts unfiltered.
		tagId = "";
		tagName = "";
		keyword = "";
		sortType = "1";
		
		initViews();
		//加载数据
		reload();
	}

	protected void onStop() {
		super.onStop();
		hideKeyboard();
		if (toast != null) {
			toast.cancel();
		}
	}
	
	@Override
	public void onRefresh() {
		reload();
	}
	
	@Override
	public void onLoadMore() {
		loadMore();
	}

	/**
	 * This initializer runs at construction, before onCreate, so initViews can attach the listener
	 * to the search box.
	 */
	View.OnKeyListener keyListener = new RecommendLeafletEnterKeyListener(this);
	
	AlertDialog dialog = null;
}
