/*
 * Handles the result of a full leaflet refresh. A successful reply replaces the contents of
 * activity.leafletList and redraws the adapter. Unlike the append callback, it also calls
 * onRefreshComplete on failure, and an empty or null reply clears the list instead of keeping the
 * old entries. Whether further pages can load depends on the size of this first page. On errCode
 * "-1" a non-cancelable dialog leads to login; otherwise a non-empty msg is shown as a toast.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.common.Value;
import com.dormevio.model.LeafletItem;
import com.dormevio.task.TaskCallback;

import java.util.List;

/**
 * 推荐单页刷新callback
 * 
 */
class LeafletListCallback3 implements TaskCallback<List<LeafletItem>> {
    final RecommendLeafletActivity1 activity;

    LeafletListCallback3(RecommendLeafletActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable t, String msg, String errCode) {
        activity.pullDownView.onRefreshComplete();
        activity.pullDownView.stopLoading();

        activity.pullDownView.setLoadState(false, 1);
        activity.pullDownView.hideFooter();
        if (errCode != null && errCode.equals("-1")) {
            new AlertDialog.Builder(activity.context).setTitle("")
                    .setCancelable(false).setPositiveButton("", new LeafletLoginDialogListener(LeafletListCallback3.this)).show();
        } else {
            if (null != msg && msg.length() > 0) {
                activity.showToast(msg);
            } else if ("" != null && "".length() > 0) {
                activity.showToast("");
            }
        }
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, List<LeafletItem> result) {
        activity.pullDownView.onRefreshComplete();
        activity.pullDownView.stopLoading();
        if (null != result && !result.isEmpty() && result.size() > 0) {
            // The list is cleared before addAll so the refreshed page does not land after stale
            // entries. notifyDataSetChanged then tells the adapter to redraw.
            activity.leafletList.clear();
            activity.leafletList.addAll(result);
            activity.adapter.notifyDataSetChanged();
            // For example, with a page size of 20, 20 items turn load-more on and show the footer,
            // while 5 items turn it off.
            if (result.size() >= Value.pageSize) {
                activity.pullDownView.setLoadState(true, 1);
                activity.pullDownView.showFooter();
            } else {
                activity.pullDownView.setLoadState(false, 1);
                activity.pullDownView.hideFooter();
            }

        } else {
            // An empty reply empties the visible list, so a refresh that finds nothing shows
            // nothing rather than the old page.
            activity.leafletList.clear();
            activity.adapter.notifyDataSetChanged();
            activity.pullDownView.setLoadState(false, 1);
            activity.pullDownView.hideFooter();
        }

    }
}
