/*
 * The default implementation answers false everywhere, leaving every event to ordinary list
 * handling.
 */
package com.dormevio.view;

import android.view.MotionEvent;

/**
 * ScrollOverListView 把触摸和滚动到底部的事件交给它处理，返回 true 表示事件已被处理
 */
public interface ScrollOverListener {

	boolean onTouchDown(MotionEvent event);

	boolean onTouchUp(MotionEvent event);

	boolean shouldInterceptMove(MotionEvent event, int dy);

	boolean checkBottomLoad(int dy);

	boolean checkOverScroll();
}
