/*
 * Fallback listener that ends each request at once by calling the owning PullDownView's completion
 * methods, so nothing is ever fetched.
 */
package com.dormevio.view;

/**
 * 未设置监听时使用：没有数据可取，立即结束刷新和加载更多
 */
class DefaultPullDownListener implements PullDownListener {

	final PullDownView pullDownView;

	DefaultPullDownListener(PullDownView pullDownView) {
		this.pullDownView = pullDownView;
	}

	@Override
	public void onRefresh() {
		pullDownView.onRefreshComplete();
	}

	@Override
	public void onLoadMore() {
		pullDownView.stopLoading();
	}
}
