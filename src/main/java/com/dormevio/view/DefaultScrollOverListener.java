/*
 * Fallback ScrollOverListener that returns false from every callback, so the list never treats a
 * touch, move, bottom load or over-scroll as handled and keeps plain ListView scrolling.
 */
package com.dormevio.view;

import android.view.MotionEvent;

/**
 * 未设置监听时使用：不拦截任何事件，列表按普通 ListView 处理
 */
class DefaultScrollOverListener implements ScrollOverListener {

	final ScrollOverListView listView;

	DefaultScrollOverListener(ScrollOverListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onTouchDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouchUp(MotionEvent event) {
		return false;
	}

	@Override
	public boolean shouldInterceptMove(MotionEvent event, int dy) {
		return false;
	}

	@Override
	public boolean checkBottomLoad(int dy) {
		return false;
	}

	@Override
	public boolean checkOverScroll() {
		return false;
	}
}
