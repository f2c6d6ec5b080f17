/*
 * Callback for publishing the yellow page from ManageYellowPageEditActivity. On success it marks
 * the activity changed, toasts, keeps the result as draft, saves the per-platform share tags it
 * carries into shared preferences, records the Weixin tag as share_url, and opens the share
 * dialog. Failure hides progress and either shows a non-cancelable relogin dialog via
 * YellowPagePublishReloginListener for code "-1" or toasts a non-empty message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.PublishResult;
import com.dormevio.task.TaskCallback;

/**
 * 功能描述：黄页发布回调
 */

class YellowPagePublishCallback implements TaskCallback<PublishResult> {

    final ManageYellowPageEditActivity activity;

    YellowPagePublishCallback(ManageYellowPageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        this.activity.showProgress();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task,
            PublishResult success) {
        this.activity.isChanged = true;
        this.activity.showToast("发布成功");
        this.activity.draft = success;
        // shareTitleUrl takes the Weixin tag before any null check, and is written as share_url at
        // the end even when that tag is null.
        this.activity.shareTitleUrl = this.activity.draft.getWeixinTag();
        // Each tag is saved only when present, so a missing tag keeps the value left by an earlier
        // publish or by YellowPageShareCallback; every write is its own synchronous commit.
        if (success.getWeixinTag() != null) {
            this.activity.prefs.edit().putString("weixintag", success.getWeixinTag())
            .commit();
        }
        if (success.getQqTag() != null) {
            this.activity.prefs.edit().putString("qqtag", success.getQqTag())
            .commit();
        }
        if (success.getSinaTag() != null) {
            this.activity.prefs.edit().putString("sinatag", success.getSinaTag())
            .commit();
        }
        if (success.getRenrenTag() != null) {
            this.activity.prefs.edit().putString("renrentag", success.getRenrenTag())
            .commit();
        }
        if (success.getDoubanTag() != null) {
            this.activity.prefs.edit().putString("doubantag",
                    success.getDoubanTag()).commit();
        }
        if (success.getKaixinTag() != null) {
            this.activity.prefs.edit().putString("kaixintag",
                    success.getKaixinTag()).commit();
        }
        if (success.getCopyTag() != null) {
            this.activity.prefs.edit().putString("copytag", success.getCopyTag())
            .commit();
        }
        this.activity.prefs.edit()
        .putString("share_url", this.activity.shareTitleUrl).commit();

        // The share dialog opens after the tags are committed, so share listeners that read these
        // preferences, such as the Renren one, see the new links.
        this.activity.showShareDialog(false, null, false);

        this.activity.hideProgress();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
            String message, String code) {
        this.activity.hideProgress();
        if (code != null && code.equals("-1")) {
            new AlertDialog.Builder(this.activity.context)
            .setTitle("请重新登录")
            .setCancelable(false)
            .setPositiveButton(
                    "确定",
                    new YellowPagePublishReloginListener(
                            YellowPagePublishCallback.this))
                            .show();
        } else {
            if (message != null && message.length() > 0) {
                this.activity.showToast(message);
            } else {
                if ("" != null && "".length() > 0) {
                    this.activity.showToast("");
                }
            }
        }
    }

}
