/*
 * Takes the result of the order list task for ManageLeafletDingdanActivity, replacing the
 * activity's orders list and refreshing its adapter. Both outcomes end the pull-down refresh
 * first. On failure, code "-1" opens a non-cancelable login dialog, otherwise a non-empty message
 * is toasted.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.common.Value;
import com.dormevio.model.Order;
import com.dormevio.task.TaskCallback;

import java.util.List;

class OrderListCallback implements TaskCallback<List<Order>> {

	final ManageLeafletDingdanActivity activity;
	
	OrderListCallback(ManageLeafletDingdanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable throwable,
			String message, String code) {
		activity.pullDownView.onRefreshComplete();
		if (code != null && code.equals("-1")) {
            new AlertDialog.Builder(activity.context)
            .setTitle("")
            .setCancelable(false)
            .setPositiveButton("", new OrderListLoginListener(this))
            .show();
		} else if (message != null && message.length() > 0) {
			activity.showToast(message);
		} else if ("" != null && "".length() > 0) {
			activity.showToast("");
		}
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, List<Order> result) {
		activity.pullDownView.onRefreshComplete();
		// Non-empty results replace the whole list, so this callback always shows exactly one
		// page.
		if (result != null && !result.isEmpty() && result.size() > 0) {
			activity.orders.clear();
			activity.orders.addAll(result);
			activity.orderAdapter.notifyDataSetChanged();
			// A result as large as Value.pageSize or larger counts as a full page, so more orders
			// may exist and the footer is shown; any smaller result hides it.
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
			// A null or empty result clears the list and hides the footer, since nothing more can
			// be loaded.
			activity.orders.clear();
			activity.orderAdapter.notifyDataSetChanged();
			// 没有更多，隐藏加载更多按钮
			activity.pullDownView.setLoadState(false, 1);
			activity.pullDownView.hideFooter();
		}
	}


}
