/*
 * Applies a first-page or refresh load of customer groups to ManageCustomerGroupEditActivity,
 * replacing its static customerList with the new page and notifying the adapter. A full page
 * leaves the pull-down footer showing so more can be loaded, while a short or empty page hides it.
 * On failure the pull-down indicators stop, and the user sees either a login dialog for status
 * "-1" or the server's error text.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.common.Value;
import com.dormevio.model.CustomerGroup;
import com.dormevio.task.TaskCallback;

import java.util.List;

class CustomerGroupLoadCallback implements TaskCallback<List<CustomerGroup>> {

    final ManageCustomerGroupEditActivity activity;

    CustomerGroupLoadCallback(ManageCustomerGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable exception, String errorResponse, String statusCode) {
        // Every failure first ends the refresh and loading indicators and hides the footer, so the
        // list does not stay in a loading state.
        activity.pullDownView.onRefreshComplete();
        activity.pullDownView.stopLoading();
        activity.pullDownView.setLoadState(false, 1);
        activity.pullDownView.hideFooter();
        // The dialog is not cancelable, and its button opens LoginActivity with the tag
        // "log_conflict".
        if (statusCode != null && statusCode.equals("-1")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context)
                    .setTitle("").setCancelable(false)
                    .setPositiveButton("", new LoadConflictLoginListener(this));
            builder.show();
        } else if (errorResponse != null && errorResponse.length() > 0) {
            activity.showToast(errorResponse);
        } else if ("" != null && "".length() > 0) {
            activity.showToast("");
        }
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, List<CustomerGroup> results) {
        // Success also ends the refresh and loading indicators before the list is touched.
        activity.pullDownView.onRefreshComplete();
        activity.pullDownView.stopLoading();
        if (results != null && !results.isEmpty() && results.size() > 0) {
            // Clearing before adding makes this a replace rather than an append, so a refresh
            // never duplicates rows.
            ManageCustomerGroupEditActivity.customerList.clear();
            ManageCustomerGroupEditActivity.customerList.addAll(results);
            activity.customerAdapter.notifyDataSetChanged();
            // 还有下一页
            if (results.size() >= Value.pageSize) {
                activity.pullDownView.setLoadState(true, 1);
                activity.pullDownView.showFooter();
            } else {
                activity.pullDownView.setLoadState(false, 1);
                activity.pullDownView.hideFooter();
            }
        } else {
            // 结果为空，列表清空，显示完成列表
            ManageCustomerGroupEditActivity.customerList.clear();
            activity.customerAdapter.notifyDataSetChanged();
            activity.pullDownView.setLoadState(false, 1);
            activity.pullDownView.hideFooter();
        }
    }
}
