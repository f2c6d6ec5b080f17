/*
 * Loads the recommend categories into the category screen while a progress indicator is shown. On
 * a non-empty result, the items are appended to the activity's categories, an initial one is
 * selected and the views are built. Progress is hidden on success whatever the result. Failures
 * show a re-login dialog for error code "-1" or the server message otherwise.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.SelectableItem;
import com.dormevio.task.TaskCallback;

import java.util.List;

final class RecommendCategoryCallback implements TaskCallback<List<SelectableItem>> {
	final RecommendCategoryActivity activity;
	
	RecommendCategoryCallback(RecommendCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String content, String errorCode) {
		activity.hideProgress();
		if (errorCode != null && errorCode.equals("-1")) {
			 new AlertDialog.Builder(activity.context)
		        .setTitle("请重新登录")
		        .setCancelable(false)
		        .setPositiveButton("确定", new com.dormevio.activity.RecommendCategoryLoginListener(this))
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
	public void onSuccess(AsyncTask<?, ?, ?> task, List<SelectableItem> result) {		
		// A null or empty result skips selection and view setup entirely; only the progress
		// indicator is hidden.
		if (result != null && !result.isEmpty()) {
			activity.categories.addAll(result);
			activity.selectInitialCategory();
			activity.initViews();
		} 
		activity.hideProgress();
	}
} ;
