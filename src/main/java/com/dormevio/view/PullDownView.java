/*
 * Wraps a ScrollOverListView and a load-more footer, and turns the list's touch and scroll
 * callbacks into refresh and load-more requests. It registers itself as the list's
 * ScrollOverListener, so the list calls back into it on down, move and up, and when the last row
 * comes into view. The hasMore and loading fields gate load-more. setLoadState sets hasMore, and
 * starting a load sets loading and then calls pullDownListener.onLoadMore. That listener is a
 * DefaultPullDownListener until setOnPullDownListener replaces it.
 */
package com.dormevio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.R;

@SuppressLint("HandlerLeak")
public class PullDownView extends LinearLayout implements ScrollOverListener {
	private LinearLayout footerView;
	ScrollOverListView listView;
	private Handler handler;
	TextView footerText;
	ProgressBar footerProgress;
	ImageView footerArrow;
	/**
	 * Set when a load-more starts. While it is true, checkBottomLoad and checkOverScroll start no
	 * further load.
	 */
	boolean loading;

	private boolean hasMore;
	PullDownListener pullDownListener;
	private float lastTouchY;
	private boolean allowScroll;
	private RelativeLayout footerContainer;

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new PullDownHandler(this);
		initViews(context);
	}

	public PullDownView(Context context) {
		super(context);
		handler = new PullDownHandler(this);
		initViews(context);
	}

	private void initViews(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		footerView = (LinearLayout) inflater.inflate(R.layout.footer, null);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerContainer = (RelativeLayout) footerView.findViewById(R.id.footer_container);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.footer_progress);
		footerArrow = (ImageView) footerView.findViewById(R.id.footer_arrow);
		footerView.setOnClickListener(new FooterClickListener(this));

		listView = new ScrollOverListView(context);
		listView.setOnScrollOverListener(this);
		listView.setCacheColorHint(0);
		addView(listView, -1, -1);

		pullDownListener = new DefaultPullDownListener(this);
		// The footer becomes the list's last row. This is why the list treats position count - 1
		// being visible as reaching the bottom.
		listView.addFooterView(footerView);
	}

	/**
	 * Returns true only when the data rows do not all fit on screen. Example: 20 rows plus a
	 * header and the footer give count 22. With first 0 and last 10, visible = 10 - 1 - 0 + 1 = 10
	 * and total = 21, so the result is true.
	 */
	private boolean canLoadMore() {
		int firstVisibleItem = listView.getFirstVisiblePosition();
		int visibleItemCount = listView.getLastVisiblePosition()
				- listView.getFooterViewsCount() - firstVisibleItem + 1;
		int totalItemCount = listView.getCount() - listView.getFooterViewsCount();
		if (visibleItemCount >= totalItemCount) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Posts message 5 to the handler instead of acting directly, so the work runs later from the
	 * handler's message queue.
	 */
	public void startLoading() {
		handler.sendEmptyMessage(5);
	}

	/**
	 * With hasMore true, the list must already have an adapter, because setBottomPosition throws
	 * otherwise.
	 */
	public void setLoadState(boolean hasMore, int bottomPos) {
		if (hasMore) {
			listView.setBottomPosition(bottomPos);
			footerText.setText(getResources()
					.getString(R.string.loading_more));
			footerProgress.setVisibility(View.VISIBLE);
			footerArrow.setVisibility(View.GONE);
		} else {
			footerText.setText("不自动获取更多");
			footerProgress.setVisibility(View.GONE);
			footerArrow.setVisibility(View.VISIBLE);
		}
		this.hasMore = hasMore;
	}

	@Override
	public boolean checkBottomLoad(int dy) {
		if (!hasMore || loading) {
			return false;
		}
		if (!canLoadMore()) {
			return false;
		}
		loading = true;
		footerText.setText(getResources()
				.getString(R.string.loading_more));
		footerProgress.setVisibility(View.VISIBLE);
		footerArrow.setVisibility(View.GONE);
		pullDownListener.onLoadMore();
		return true;
	}

	@Override
	public boolean onTouchDown(MotionEvent event) {
		allowScroll = false;
		lastTouchY = event.getRawY();
		return false;
	}

	@Override
	public boolean shouldInterceptMove(MotionEvent event, int dy) {
		if(allowScroll){
			return true;
		}
		float distance = Math.abs(event.getRawY() - lastTouchY);
		int slopDistance = (int) distance;
		if(slopDistance < 50){
			return true;
		}
		return false;
	}

	public void stopLoading() {
		handler.sendEmptyMessage(3);
	}

	@Override
	public boolean onTouchUp(MotionEvent event) {
		if (ScrollOverListView.canRefresh) {
			ScrollOverListView.canRefresh = false;
			pullDownListener.onRefresh();
			return false;
		}
		return false;
	}

	public void disableOverScroll() {
		listView.overScrollEnabled = false;
	}

	public void enableOverScroll() {
		listView.overScrollEnabled = true;
	}

	public void hideFooter() {
		footerView.setVisibility(View.GONE);
		footerText.setVisibility(View.GONE);
		footerProgress.setVisibility(View.GONE);
		footerArrow.setVisibility(View.GONE);
		footerContainer.setVisibility(GONE);
		setLoadState(false, 1);
	}

	public void showFooter() {
		footerContainer.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.VISIBLE);
		footerText.setVisibility(View.VISIBLE);
		footerProgress.setVisibility(View.VISIBLE);
		footerArrow.setVisibility(View.VISIBLE);
		// Requires an adapter on the list, because setLoadState(true, 1) calls setBottomPosition.
		setLoadState(true, 1);
	}

	@Override
	public boolean checkOverScroll() {
		if (hasMore && !loading) {
			if (canLoadMore()) {
				loading = true;
				footerText.setText(getResources()
						.getString(R.string.loading_more));
				footerProgress.setVisibility(View.VISIBLE);
				footerArrow.setVisibility(View.GONE);
				pullDownListener.onLoadMore();
			} else {
				return false;
			}
		}else{
			return false;
		}

		return true;
	}

	public ScrollOverListView getListView() {
		return listView;
	}

	public void setOnPullDownListener(PullDownListener listener) {
		pullDownListener = listener;
	}

	/**
	 * 刷新结束，收起下拉头部
	 */
	public void onRefreshComplete() {
		listView.onRefreshComplete();
	}

}
