/*
 * Replaces the static theme list that ManageLeafletToupiaoActivity reads with the vote sheets
 * fetched for this leaflet.
 */
package com.dormevio.activity;

import android.os.AsyncTask;

import com.dormevio.model.VoteSheet;
import com.dormevio.task.TaskCallback;

import java.util.List;

/**
 * 投票传单统计：载入该传单的各个主题，放进 ManageLeafletToupiaoActivity.votes，供选择主题页列出。
 * 登录失效由同时进行的统计加载提示，这里只显示其它失败信息。
 */
class FenxiThemeListCallback implements TaskCallback<List<VoteSheet>> {

	final ManageLeafletFenxiActivity activity;

	FenxiThemeListCallback(final ManageLeafletFenxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(final AsyncTask<?, ?, ?> task) {

	}

	@Override
	public void onSuccess(final AsyncTask<?, ?, ?> task, final List<VoteSheet> result) {
		// Clearing before adding makes each success a full replacement; an empty result leaves the
		// list empty.
		ManageLeafletToupiaoActivity.votes.clear();
		ManageLeafletToupiaoActivity.votes.addAll(result);
	}

	@Override
	public void onFailure(final AsyncTask<?, ?, ?> task, final Throwable error,
			final String msg, final String errorCode) {
		// "-1" is compared first, so a null errorCode still reaches the message check.
		if (!"-1".equals(errorCode) && msg != null && msg.length() > 0) {
			activity.showToast(msg);
		}
	}
}
