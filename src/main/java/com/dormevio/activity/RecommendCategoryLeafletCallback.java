/*
 * Loads categories for the leaflet category screen. It follows the same steps as the plain
 * category loader, but also stops the screen's pull-down loading state on both outcomes. Error
 * code "-1" leads to a re-login dialog.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.Category;
import com.dormevio.task.TaskCallback;

import java.util.List;

final class RecommendCategoryLeafletCallback implements TaskCallback<List<Category>> {
	final RecommendCategoryLeafletActivity activity;
	
	RecommendCategoryLeafletCallback(RecommendCategoryLeafletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String content, String errorCode) {
		// On failure, pull-down loading is stopped before progress is hidden and the error is
		// reported.
		activity.pullDownView.stopLoading();
		activity.hideProgress();
		if (errorCode != null && errorCode.equals("-1")) {
			 new AlertDialog.Builder(activity.context)
		        .setTitle("请重新登录")
		        .setCancelable(false)
		        .setPositiveButton("确定", new com.dormevio.activity.RecommendCategoryLeafletLoginListener(this))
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
	public void onSuccess(AsyncTask<?, ?, ?> task, List<Category> result) {		
		activity.pullDownView.stopLoading();
		if (result != null && !result.isEmpty() && result.size() > 0) {
			activity.categories.addAll(result);
			activity.selectInitialCategory();
			activity.initViews();
			// hideProgress sits inside the non-empty branch, so a null or empty result stops
			// pull-down loading but leaves the progress indicator as it was.
			activity.hideProgress();
		}
	}
} ;
