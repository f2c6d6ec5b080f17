/*
 * Loads category lists into the leaflet screen's adapter and ends the pull-to-refresh spinner
 * whether the load succeeds or fails. A non-empty result is added to items, while a null or empty
 * one clears them.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.Category;
import com.dormevio.task.TaskCallback;

import java.util.List;

class LeafletListCallback2 implements TaskCallback<List<Category>> {
	final PublishLeafletActivity activity;

	LeafletListCallback2(PublishLeafletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, List<Category> result) {
		activity.pullDownView.onRefreshComplete();
		if (result != null && !result.isEmpty() && result.size() > 0) {
			// Appends to the current items without clearing them first, then tells the adapter to
			// redraw.
			activity.items.addAll(result);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.items.clear();
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String content, String tag) {
		activity.pullDownView.onRefreshComplete();
		// Tag "-1" opens a non-cancelable dialog whose button leads to login; otherwise a
		// non-empty content string is shown as a toast.
		if (tag != null && tag.equals("-1")) {
			new AlertDialog.Builder(activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", new LeafletLoginConflictListener(this)).show();
		} else if (content != null && content.length() > 0) {
			activity.showToast(content);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}
}
