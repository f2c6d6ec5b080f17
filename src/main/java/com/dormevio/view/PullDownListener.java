/*
 * The default implementation ends each request at once through onRefreshComplete or stopLoading.
 */
package com.dormevio.view;

/**
 * PullDownView 的回调：下拉松开后刷新，滑到底部或点击底部时加载更多
 */
public interface PullDownListener {

	void onRefresh();

	void onLoadMore();
}
