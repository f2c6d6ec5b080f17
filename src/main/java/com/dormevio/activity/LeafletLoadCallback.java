/*
 * Takes the result of loading the first page of leaflets for ManageLeafletActivity, replacing the
 * static leaflets list and refreshing the adapter. Both outcomes end the pull-down refresh;
 * failure also disables load-more and hides its footer, then opens a login dialog for code "-1" or
 * toasts a non-empty message. LeafletAppendCallback later appends further pages to the same list.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.common.Value;
import com.dormevio.model.Leaflet;
import com.dormevio.task.TaskCallback;

import java.util.List;

class LeafletLoadCallback implements TaskCallback<List<Leaflet>> {

	final ManageLeafletActivity activity;
	
	LeafletLoadCallback(ManageLeafletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable throwable,
			String message, String code) {
		activity.pullDownView.onRefreshComplete();
		activity.pullDownView.setLoadState(false, 1);
		activity.pullDownView.hideFooter();
		if (code != null && code.equals("-1")) {
            new AlertDialog.Builder(activity.context)
            .setTitle("")
            .setCancelable(false)
            .setPositiveButton("", new LeafletLoadLoginListener(this))
            .show();
		} else if (message != null && message.length() > 0) {
			activity.showToast(message);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, List<Leaflet> result) {
		// The loading state is stopped before the refresh ends, so the footer's spinner does not
		// keep running.
		activity.pullDownView.stopLoading();
		activity.pullDownView.onRefreshComplete();
		if (result != null && !result.isEmpty() && result.size() > 0) {
			// Clearing first makes this a fresh start, unlike the append callback, and the static
			// list is shared by every ManageLeafletActivity instance.
			ManageLeafletActivity.leaflets.clear();
			ManageLeafletActivity.leaflets.addAll(result);
			activity.adapter.notifyDataSetChanged();
			// A result as large as Value.pageSize or larger counts as a full page, so a next page
			// may exist and the footer is shown; a smaller result means all leaflets fit in one
			// page.
			if (result.size() >= Value.pageSize) {
				// 还有更多，打开加载更多按钮
				activity.pullDownView.setLoadState(true, 1);
				activity.pullDownView.showFooter();
			} else {
				// 没有更多，隐藏加载更多按钮
				activity.pullDownView.setLoadState(false, 1);
				activity.pullDownView.hideFooter();
			}
		} else {
			// A null or empty result empties the list and hides the footer, so no stale leaflets
			// remain.
			ManageLeafletActivity.leaflets.clear();
			activity.adapter.notifyDataSetChanged();
			// 没有更多，隐藏加载更多按钮
			activity.pullDownView.setLoadState(false, 1);
			activity.pullDownView.hideFooter();
		}
	}

}
