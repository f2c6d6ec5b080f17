/*
 * Main-thread message handler for the owning PullDownView. Message 5 sets the loading flag and
 * switches the footer to its loading text and spinner. Message 3 only clears the flag and leaves
 * the footer as it is. Other codes are ignored.
 */
package com.dormevio.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dormevio.R;

/**
 * PullDownView 的界面消息：5 开始加载（底部显示加载中），3 加载结束（可再次加载更多）
 */
class PullDownHandler extends Handler {

	final PullDownView pullDownView;

	PullDownHandler(PullDownView pullDownView) {
		this.pullDownView = pullDownView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			pullDownView.loading = false;
			break;
		case 5:
			pullDownView.loading = true;
			pullDownView.footerText.setText(pullDownView.getResources()
					.getString(R.string.loading_more));
			pullDownView.footerProgress.setVisibility(View.VISIBLE);
			pullDownView.footerArrow.setVisibility(View.GONE);
			break;
		}
	}
}
