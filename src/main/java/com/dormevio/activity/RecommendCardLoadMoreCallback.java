/*
 * Appends the next page of cards after a pull-up load. Both outcomes stop the loading indicator.
 * Whether the footer and further paging stay on depends on whether a full page arrived. Error code
 * "-1" shows a re-login dialog, and other failures toast the server message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.common.Value;
import com.dormevio.model.Board;
import com.dormevio.task.TaskCallback;

import java.util.List;

// 加载更多
final class RecommendCardLoadMoreCallback implements TaskCallback<List<Board>> {
	final RecommendBusinesscardActivity1 activity;
	
	RecommendCardLoadMoreCallback(RecommendBusinesscardActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String content, String errorCode) {
		// A failed page turns paging off and hides the footer but leaves the cards already loaded
		// in place.
		activity.pullDownView.stopLoading();
		activity.pullDownView.setLoadState(false, 1);
		activity.pullDownView.hideFooter();
		if (errorCode != null && errorCode.equals("-1")) {
			 new AlertDialog.Builder(activity.context)
		        .setTitle("请重新登录")
		        .setCancelable(false)
		        .setPositiveButton("确定", new RecommendCardLoadMoreLoginListener(this))
		        .show();
		} else {
			if (content != null && content.length() > 0) {
				activity.showToast(content);
			} else if ("" != null && "".length() > 0) {
				activity.showToast("");
			}
		}
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, List<Board> result) {
		activity.pullDownView.onRefreshComplete();
		activity.pullDownView.stopLoading();
		if (result != null && !result.isEmpty() && result.size() > 0) {
			// Appends rather than replaces, so earlier pages stay in the list above the new items.
			activity.cards.addAll(result);
			activity.adapter.notifyDataSetChanged();
			
			// A full page means more may follow. For example, with a page size of 10, a result of
			// 10 items keeps paging on, while 7 items turn it off and hide the footer.
			if (result.size() >= Value.pageSize) {
				activity.pullDownView.setLoadState(true, 1);
				activity.pullDownView.showFooter();
			} else {
				activity.pullDownView.setLoadState(false, 1);
				activity.pullDownView.hideFooter();
			}
		} else {
			activity.pullDownView.setLoadState(false, 1);
			activity.pullDownView.hideFooter();
		}	
	}
} ;
