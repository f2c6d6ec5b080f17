/*
 * Replaces the card list with the first page after a refresh or a new search. Unlike load-more, it
 * clears the list first. A null or empty result therefore leaves the list empty instead of showing
 * old cards. Paging is turned on again only when the page is full. Failures stop the refresh and
 * loading indicators and turn paging off without touching the current cards.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.common.Value;
import com.dormevio.model.Board;
import com.dormevio.task.TaskCallback;

import java.util.List;

final class RecommendCardRefreshCallback implements TaskCallback<List<Board>> {
	final RecommendBusinesscardActivity1 activity;
	
	RecommendCardRefreshCallback(RecommendBusinesscardActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String content, String errorCode) {
		// A failed refresh ends both the pull-down refresh and the loading state before the error
		// is reported, so neither indicator stays running.
		activity.pullDownView.onRefreshComplete();
		activity.pullDownView.stopLoading();
		activity.pullDownView.setLoadState(false, 1);
		activity.pullDownView.hideFooter();
		if (errorCode != null && errorCode.equals("-1")) {
			 new AlertDialog.Builder(activity.context)
		        .setTitle("请重新登录")
		        .setCancelable(false)
		        .setPositiveButton("确定", new RecommendCardRefreshLoginListener(this))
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
			// Clearing before addAll keeps results from an earlier keyword from mixing with the
			// new ones.
			activity.cards.clear();
			activity.cards.addAll(result);
			activity.adapter.notifyDataSetChanged();				
			// The same full-page rule as load-more applies: at least Value.pageSize items leave
			// paging on and show the footer.
			if (result.size() >= Value.pageSize) {
				activity.pullDownView.setLoadState(true, 1);
				activity.pullDownView.showFooter();
			} else {
				activity.pullDownView.setLoadState(false, 1);
				activity.pullDownView.hideFooter();
			}
		} else {
			// An empty result still clears the list and redraws it, so a search with no hits shows
			// no cards.
			activity.cards.clear();
			activity.adapter.notifyDataSetChanged();
			activity.pullDownView.setLoadState(false, 1);
			activity.pullDownView.hideFooter();
		}			

	}

} ;
