/*
 * Task callback for the publish request that returns share tags. It keeps the result on the
 * activity, saves each non-null per-platform tag into shared preferences and records the share
 * URL. It then opens the share dialog. Failure shows a login dialog or a toast.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.PublishResult;
import com.dormevio.task.TaskCallback;

class YellowPageShareTagCallback implements TaskCallback<PublishResult> {
    final PublishYellowPageActivity activity;

    YellowPageShareTagCallback(PublishYellowPageActivity activity) {
        this.activity = activity;
    }

    public void onStart(AsyncTask<?, ?, ?> task) {
        this.activity.showProgress();
    }

    public void onSuccess(AsyncTask<?, ?, ?> task, PublishResult result) {
        this.activity.showToast("");
        this.activity.pageData = result;
        // result must be non-null here, because pageData is the same object and it is read without
        // a check. shareTitleUrl can still end up null if the weixin tag is missing.
        this.activity.shareTitleUrl = this.activity.pageData.getWeixinTag();
        if (result.getWeixinTag() != null) {
            // Each tag is committed in its own edit, so every write finishes before the next line
            // runs. A null tag keeps the value previously saved under that key.
            this.activity.prefs.edit().putString("weixintag", result.getWeixinTag()).commit();
        }
        if (result.getExtraTag() != null) {
            this.activity.prefs.edit().putString("", result.getExtraTag()).commit();
        }
        if (result.getSinaTag() != null) {
            this.activity.prefs.edit().putString("sinatag", result.getSinaTag()).commit();
        }
        if (result.getRenrenTag() != null) {
            this.activity.prefs.edit().putString("renrentag", result.getRenrenTag()).commit();
        }
        if (result.getDoubanTag() != null) {
            this.activity.prefs.edit().putString("doubantag", result.getDoubanTag()).commit();
        }
        if (result.getKaixinTag() != null) {
            this.activity.prefs.edit().putString("kaixintag", result.getKaixinTag()).commit();
        }
        if (result.getCopyTag() != null) {
            this.activity.prefs.edit().putString("copytag", result.getCopyTag()).commit();
        }
        // share_url is written unconditionally from the weixin tag chosen above, unlike the
        // per-platform keys, which are only written when non-null.
        this.activity.prefs.edit().putString("share_url", this.activity.shareTitleUrl).commit();
        // The share dialog opens only after all preferences are committed, so share listeners such
        // as the Renren one read the new tags.
        this.activity.showShareDialog(false, null, false);
        this.activity.hideProgress();
    }

    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error, String errorMessage, String tag) {
        this.activity.hideProgress();
        if (tag != null && tag.equals("-1")) {
            new AlertDialog.Builder(this.activity.context).setTitle("").setCancelable(false).setPositiveButton("", new YellowPageShareTagLoginClick(this)).show();
        } else if (errorMessage == null || errorMessage.length() <= 0) {
            if ("" != null && "".length() > 0) {
                this.activity.showToast("");
            }
        } else {
            this.activity.showToast(errorMessage);
        }
    }
}
