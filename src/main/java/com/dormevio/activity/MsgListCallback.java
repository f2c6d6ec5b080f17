/*
 * Applies the result of a leave-message query to ManageLeafletMsgmanageActivity. Both outcomes end
 * the pull-down view's refresh and loading. Success replaces the static leafletItems list and
 * updates the count label. Failure shows a dialog leading to login through MsgListLoginListener
 * for errorCode "-1", or toasts a non-empty msg.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.common.Value;
import com.dormevio.model.LeaveMessage;
import com.dormevio.task.TaskCallback;

import java.util.List;

/**
 * 查询留言
 */
class MsgListCallback implements TaskCallback<List<LeaveMessage>> {

	final ManageLeafletMsgmanageActivity activity;

	MsgListCallback(final ManageLeafletMsgmanageActivity activity) {
		this.activity = activity;
	}

	/**
	 * onStart is empty, so this task shows no progress indicator of its own.
	 */
	@Override
	public void onStart(final AsyncTask<?, ?, ?> task) {
	}

	@Override
	public void onFailure(final AsyncTask<?, ?, ?> task, final Throwable error,
			final String msg, final String errorCode) {
		activity.pullDownView.onRefreshComplete();
		activity.pullDownView.stopLoading();
		if (errorCode != null && errorCode.equals("-1")) {
			new AlertDialog.Builder(activity.context)
					.setTitle("请重新登录")
					.setCancelable(false)
					.setPositiveButton("确定", new MsgListLoginListener(this))
					.show();
		} else if (msg != null && msg.length() > 0) {
			activity.showToast(msg);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}

	@Override
	public void onSuccess(final AsyncTask<?, ?, ?> task,
			final List<LeaveMessage> result) {
		activity.pullDownView.onRefreshComplete();
		activity.pullDownView.stopLoading();
		// A null or empty result takes the else branch, which shows a count of 0 and empties the
		// list.
		if (result != null && !result.isEmpty() && result.size() > 0) {
			activity.count = String.valueOf(result.size());
			if (activity.count != null) {
				activity.countView.setText("留言人数 " + activity.count + "人");
			}
			// Clearing before addAll makes each load replace the list instead of appending to it,
			// and the adapter is notified only after the contents have changed.
			ManageLeafletMsgmanageActivity.leafletItems.clear();
			ManageLeafletMsgmanageActivity.leafletItems.addAll(result);
			activity.adapter.notifyDataSetChanged();
			// A page at least Value.pageSize long enables further loading and shows the footer.
			// With a pageSize of 10, for example, 10 results show the footer and 7 results hide
			// it.
			if (result.size() >= Value.pageSize) {
				activity.pullDownView.setLoadState(true, 1);
				activity.pullDownView.showFooter();
			} else {
				activity.pullDownView.setLoadState(false, 1);
				activity.pullDownView.hideFooter();
			}
		} else {
			activity.count = "0";
			if (activity.count != null) {
				activity.countView.setText("留言人数 " + activity.count + "人");
			}
			ManageLeafletMsgmanageActivity.leafletItems.clear();
			activity.adapter.notifyDataSetChanged();
			activity.pullDownView.setLoadState(false, 1);
			activity.pullDownView.hideFooter();
		}
	}
}
