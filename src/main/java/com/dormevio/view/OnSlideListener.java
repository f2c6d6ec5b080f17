package com.dormevio.view;

import android.view.View;

/**
 * SlideView 滑动状态变化时回调。state：0 菜单已收起，1 开始滑动，2 菜单已展开
 */
public interface OnSlideListener {

	void onSlideStateChanged(View view, int state);
}
