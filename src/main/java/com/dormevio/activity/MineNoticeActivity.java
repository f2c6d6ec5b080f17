/*
 * Shows system notices in a pull-down list. onCreate and pull-down refresh load page 1 through
 * NoticeLoadCallback; load-more asks for the next page through NoticeAppendCallback. Long-pressing
 * an item opens its slide view, and only one stays open. Tapping the revealed area sends
 * ToggleActionTask with the notice id through NoticeDeleteCallback. The notice list and its
 * adapter are static fields that are replaced on each onCreate.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.Notice;
import com.dormevio.task.NoticeListTask;
import com.dormevio.task.ToggleActionTask;
import com.dormevio.view.OnSlideListener;
import com.dormevio.view.PullDownListener;
import com.dormevio.view.PullDownView;
import com.dormevio.view.ScrollOverListView;
import com.dormevio.view.SlideView;

import java.util.ArrayList;

/**
 * 系统通知：分页列表，长按条目滑出删除区域
 */
public class MineNoticeActivity extends NetBaseActivity implements
		View.OnClickListener, AdapterView.OnItemLongClickListener, PullDownListener, OnSlideListener {

	Context context;

	PullDownView pullDownView;

	private ScrollOverListView listView;

	static NoticeAdapter noticeAdapter;

	/**
	 * Replaced on each onCreate, so a new instance drops the notices held by the previous one.
	 */
	static ArrayList<Notice> notices;

	/**
	 * The one expanded slide item, or null before any item has opened.
	 */
	private SlideView openSlide;

	private String uid = "";

	/**
	 * 页码（从1开始）
	 */
	private int page = 1;

	private Toast toast;

	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_notice);
		context = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		uid = prefs.getString("UID", "");
		// 适配器绑定的是这个列表，必须在 initViews 之前创建
		notices = new ArrayList<Notice>();
		initViews();
		loadNotices();
	}

	final void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}

	private void initViews() {
		findViewById(R.id.back).setOnClickListener(this);
		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		listView.setSelector(R.color.transparent);
		listView.setDivider(getResources().getDrawable(R.color.transparent));
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		noticeAdapter = new NoticeAdapter(this, context, notices);
		listView.setAdapter(noticeAdapter);
		listView.setOnItemLongClickListener(this);
		pullDownView.setLoadState(false, 1);
		pullDownView.hideFooter();
		pullDownView.enableOverScroll();
	}

	/**
	 * 加载第一页
	 */
	private void loadNotices() {
		// Resetting to 1 makes a refresh start paging over.
		page = 1;
		new NoticeListTask(new NoticeLoadCallback(this)).execute(uid, String.valueOf(page));
	}

	/**
	 * 加载下一页
	 */
	private void loadMoreNotices() {
		// Advanced before the request, so page names the page last asked for; for example, after
		// the first load, load-more asks for page 2.
		page = page + 1;
		new NoticeListTask(new NoticeAppendCallback(this)).execute(uid, String.valueOf(page));
	}

	/**
	 * 删除通知
	 */
	private void deleteNotice(int position) {
		// Out-of-range positions are ignored, including the -1 that the header yields.
		if (position < 0 || position >= notices.size()) {
			return;
		}
		new ToggleActionTask(new NoticeDeleteCallback(this, position)).execute(uid, notices.get(position).getNoticeId());
	}

	@Override
	public void onRefresh() {
		loadNotices();
	}

	@Override
	public void onLoadMore() {
		loadMoreNotices();
	}

	/**
	 * Example: opening item B while A is open resets A and records B; state 2 marks an item that
	 * has opened.
	 */
	@Override
	public void onSlideStateChanged(View view, int state) {
		// 只保留一条展开的条目
		if (openSlide != null && openSlide != view) {
			openSlide.reset();
		}
		if (state == 2) {
			openSlide = (SlideView) view;
		}
	}

	/**
	 * 长按滑出删除区域（位置0是下拉头部，最后是底部的加载更多）
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Example with 3 notices: position 1 maps to notices[0] and 3 to notices[2]. Position 0 is
		// the header and 4 is the footer, so both are rejected without consuming the long press.
		if (position < 1 || position > notices.size()) {
			return false;
		}
		notices.get(position - 1).getSlideView().openMenu();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// 滑出的删除区域
		case R.id.hidden_linearlayout:
			// Uses the same header offset as the long press, with the list view's position picking
			// the item.
			deleteNotice(listView.getPosition() - 1);
			break;
		default:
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
}
