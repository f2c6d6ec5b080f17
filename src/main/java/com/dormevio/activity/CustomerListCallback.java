/*
 * Delivers the group list loaded for ManageCustomerActivity. Both outcomes end the pull-to-refresh
 * state; success also stops loading, resets the long-press and open-slide state, replaces the
 * contents of the static groups and notifies the adapter. Failures raise a re-login alert for code
 * "-1" or toast the server message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.ContactGroup;
import com.dormevio.task.TaskCallback;

import java.util.List;

/**
 * Feeds the group list of ManageCustomerActivity. Each result replaces the shared static
 * groups as a whole.
 */
class CustomerListCallback implements TaskCallback<List<ContactGroup>> {
    final ManageCustomerActivity activity;

    CustomerListCallback(ManageCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable throwable, String message, String code) {
        this.activity.pullDownView.onRefreshComplete();
        if ((code != null) && (code.equals("-1"))) {
            new AlertDialog.Builder(this.activity.context).setTitle("请重新登录").setCancelable(false).setPositiveButton("确定", new CustomerListLoginDialogListener(this)).show();
        } else if ((message != null) && (message.length() > 0)) {
            ManageCustomerActivity.showToast(this.activity, message);
        } else if (("" != null) && ("".length() > 0)) {
            ManageCustomerActivity.showToast(this.activity, "");
        }
    }

    /**
     * onStart does nothing, so no progress dialog is shown for this load; only the pull-down view
     * is updated when the result arrives.
     */
    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, List<ContactGroup> result) {
        this.activity.pullDownView.onRefreshComplete();
        this.activity.pullDownView.stopLoading();

        // The long-pressed and the open row belonged to the list being replaced; row 0 never opens a menu.
        this.activity.longPressPosition = 0;
        this.activity.openSlide = null;
        // The null check comes first so isEmpty is never called on null; an empty result clears
        // the list.
        if ((result == null) || (result.isEmpty()) || (result.size() <= 0)) {
            ManageCustomerActivity.groups.clear();
            this.activity.customerListAdapter.notifyDataSetChanged();
            return;
        }

        // Clearing then adding all keeps the result's order, and notifyDataSetChanged must follow
        // so the adapter recounts rows from the static list.
        ManageCustomerActivity.groups.clear();
        ManageCustomerActivity.groups.addAll(result);
        this.activity.customerListAdapter.notifyDataSetChanged();
    }
}
