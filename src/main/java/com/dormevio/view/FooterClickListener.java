/*
 * Footer click handler that does nothing while a load is running; otherwise it sets the view's
 * loading flag, swaps the arrow for the loading text and spinner, then asks the listener for more.
 */
package com.dormevio.view;

import android.view.View;

import com.dormevio.R;

/**
 * 点击列表底部手动加载更多，正在加载时忽略
 */
class FooterClickListener implements View.OnClickListener {

	final PullDownView pullDownView;

	FooterClickListener(PullDownView pullDownView) {
		this.pullDownView = pullDownView;
	}

	@Override
	public void onClick(View v) {
		if (!pullDownView.loading) {
			pullDownView.loading = true;
			pullDownView.footerText.setText(pullDownView.getResources()
					.getString(R.string.loading_more));
			pullDownView.footerProgress.setVisibility(View.VISIBLE);
			pullDownView.footerArrow.setVisibility(View.GONE);
			pullDownView.pullDownListener.onLoadMore();
		}
	}
}
