/*
 * Lists yellow-page entries in a pull-down ListView, filtered by industry category, keyword and
 * sort order. onCreate, pull-to-refresh, a sort change and a category result all call reload.
 * reload resets page to 1 and runs EntityListLoadTask with uid, page, tagId, keyword and sortType
 * through YellowPageListCallback. onLoadMore advances page and uses YellowPageAppendCallback. A
 * tapped entry opens RecommendInfoActivity with tag 1 and the entry's URL.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.YellowPageItem;
import com.dormevio.task.EntityListLoadTask;
import com.dormevio.view.PullDownListener;
import com.dormevio.view.PullDownView;

import java.util.ArrayList;

/**
 * 
 * 描述：推荐 - 黄页
 */
public class RecommendYellowPageActivity1 extends NetBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, PullDownListener {
	Context context;
	
	private ImageView backButton;				//返回按钮
	private TextView categoryView;				//黄页分类
	EditText searchEdit;						//搜索关键词输入框
	private RadioGroup sortGroup;				//排序分组
	PullDownView pullDownView;					//下拉刷新
	private ListView listView;					//列表视图
	YellowPageAdapter adapter;					//黄页适配器
	/**
	 * Created in onCreate before initViews hands it to the adapter; item clicks index into it.
	 */
	ArrayList<YellowPageItem> yellowPageList;	//黄页列表
	
	/**
	 * uid and page are instance fields here, so each instance keeps its own page count.
	 */
	private String uid;					//用户ID
	private int page = 1;						//页码（从1开始）
	private String tagId = "";					//标签ID
	private String tagName = "";				//标签名
	/**
	 * Null until onCreate sets it to empty; reload and loadMore overwrite it from the search box.
	 */
	String keyword;							//搜索关键词
	private String sortType = "1";				//排序类型

	private InputMethodManager inputManager;
	private Toast toast;
	
	/**
	 * 描述：显示Toast
	 */
	final void showToast(String text) {
		// A single Toast is reused and its text replaced; onStop cancels it.
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}
	
	private SharedPreferences preferences;
	
	/**
	 * 描述：初始化
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		categoryView = (TextView) findViewById(R.id.category_view);
		categoryView.setOnClickListener(this);
		
		searchEdit = (EditText) findViewById(R.id.search_edit);
		// keyListener is initialized at construction, so it already exists when this runs.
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
		// Pulls are delivered to onRefresh and onLoadMore on this activity.
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		listView.setSelector(R.color.translucence);
		listView.setDivider(getResources().getDrawable(R.color.translucence));	//分割线：背景透明
		listView.setDividerHeight(0);		//分割线高度
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
		//适配器
		adapter = new YellowPageAdapter(this, context, yellowPageList);
		listView.setAdapter(adapter);
		pullDownView.setLoadState(true, 1);
		pullDownView.showFooter();
		pullDownView.enableOverScroll();
	}
	
	/**
	 * 描述：重新加载
	 */
	final void reload() {
		// A new search, sort or category always starts again from page 1 with the current text in
		// the search box.
		page = 1;
		keyword = searchEdit.getEditableText().toString();
		String[] params = {uid, String.valueOf(page), tagId, keyword, sortType};
		new EntityListLoadTask(new YellowPageListCallback(this)).execute(params);
	}
	
	/**
	 * 描述：加载更多
	 */
	private void loadMore() {
		// From page 2 the next request asks for page 3, and the appending callback handles the
		// results.
		page = page + 1;
		keyword = searchEdit.getEditableText().toString();
		String[] params = {uid, String.valueOf(page), tagId, keyword, sortType};
		new EntityListLoadTask(new YellowPageAppendCallback(this)).execute(params);
	}
	
	/** 
	 * 描述：隐藏键盘
	 */
	final void hideKeyboard() {
		// Does nothing unless a focused view with a window token exists.
		if ((inputManager != null) && (getCurrentFocus() != null) && (getCurrentFocus().getApplicationWindowToken() != null)) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
		}
	}
	
	/**
	 * 描述：回传结果
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        switch (requestCode) {
        case 108:		//行业分类（回传值控制标题变更）
        	if (data != null) {
        		// 全部 clears both fields and restores the 行业分类 label. A null name also restores the
        		// label but keeps the returned tagId. Any other name becomes the label.
        		tagName = data.getStringExtra("tag_name");
        		tagId = data.getStringExtra("tag_id");
        		if (tagName != null && tagName.equals("全部")) {
            		tagName = "";
            		tagId = "";
            		categoryView.setText("行业分类");
            	} else if (tagName != null) {
            		categoryView.setText(tagName);
            	} else {
            		categoryView.setText("行业分类");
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
		// Positions are one ahead of yellowPageList indexes, so position 1 opens item 0. Tag 1
		// gives RecommendInfoActivity its building-materials title.
		Intent intent = new Intent();
		intent.setClass(context, RecommendInfoActivity.class);
		intent.putExtra("recommend_infotag", 1);
		intent.putExtra("tag_url", yellowPageList.get(arg2-1).getUrl());
		startActivity(intent);
	}
	
	/**
	 * 描述：OnCheckedChanged事件监听
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id keeps the current sortType but still reloads.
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
		hideKeyboard();
		
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
			
		case R.id.category_view:
			// Started for request 108 with the current tagId and tagName; no leaflet extra is
			// sent.
			Intent intent = new Intent(context, RecommendCategoryActivity.class);
			intent.putExtra("tag", "RecommendTab");
			intent.putExtra("tag_id", tagId);
			intent.putExtra("tag_name", tagName);
			startActivityForResult(intent, 108);
			break;
			
		default:
			break;
		}
	}
	
	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_recommend_yellowpage);
		
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		context = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Falls back to an empty string when the UID preference is missing.
		uid = preferences.getString("UID", "");
		yellowPageList = new ArrayList<YellowPageItem>();
		
		// Every new instance starts with no category, no keyword and normal order.
		tagId = "";
		tagName = "";
		keyword = "";
		sortType = "1";
		
		initViews();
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
	 * Built during construction, before onCreate, so initViews can attach it.
	 */
	View.OnKeyListener keyListener = new YellowPageKeyListener(this);
}
