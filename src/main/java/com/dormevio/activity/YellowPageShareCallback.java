/*
 * Callback that loads share data for ManageYellowPageActivity and then opens the page. On a
 * non-null result it keeps the page URL and model on the activity, takes the Weixin tag as
 * shareUrl, and writes it, each platform tag and the image URL to shared preferences for the share
 * listeners. It then posts to the page URL in the WebView, requests focus and hides progress.
 * Failure with code "-1" opens a non-cancelable relogin dialog via YellowPageShareReloginListener;
 * other failures toast a non-empty message.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dormevio.model.PageModel;
import com.dormevio.task.TaskCallback;

/**
 * 功能描述：黄页分享信息回调
 */

class YellowPageShareCallback implements TaskCallback<PageModel> {

    final ManageYellowPageActivity activity;

    YellowPageShareCallback(ManageYellowPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncTask<?, ?, ?> task) {
        activity.showProgress();
    }

    @Override
    public void onSuccess(AsyncTask<?, ?, ?> task, PageModel success) {
        if (success != null) {
            // pageTitle holds getPageUrl(), the address the WebView posts to below.
            activity.pageTitle = success.getPageUrl();
            activity.dataModel = success;
            activity.shareUrl = activity.dataModel.getWeixinTag();
            // Unlike YellowPagePublishCallback, these tags are written even when null; putString
            // with a null value removes the key, so the share listeners then use their fallbacks.
            activity.preferences.edit().putString("share_url", activity.shareUrl)
            .commit();
            activity.preferences.edit().putString("weixintag", activity.dataModel.getWeixinTag())
            .commit();
            activity.preferences.edit().putString("qqtag", activity.dataModel.getQqTag())
            .commit();
            activity.preferences.edit().putString("sinatag", activity.dataModel.getSinaTag())
            .commit();
            activity.preferences.edit().putString("renrentag", activity.dataModel.getRenrenTag())
            .commit();
            activity.preferences.edit().putString("doubantag", activity.dataModel.getDoubanTag())
            .commit();
            activity.preferences.edit().putString("kaixintag", activity.dataModel.getKaixinTag())
            .commit();
            activity.preferences.edit().putString("copytag", activity.dataModel.getCopyTag())
            .commit();
            // share_image_url comes from the activity's current shareImageUrl, not from the loaded
            // result.
            activity.preferences.edit().putString("share_image_url", activity.shareImageUrl).commit();
        }

        // This runs even when success is null, loading whatever pageTitle held before.
        activity.webView.postUrl(activity.pageTitle, null);
        activity.webView.requestFocus();
        activity.hideProgress();
    }

    @Override
    public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
            String message, String code) {
        activity.hideProgress();
        if(code != null && code.equals("-1"))
        {
            new AlertDialog.Builder(ManageYellowPageActivity.context)
            .setTitle("请重新登录").setCancelable(false)
            .setPositiveButton("确定",new YellowPageShareReloginListener(YellowPageShareCallback.this)).show();
        }
        else
        {
            if (message != null && message.length() > 0) {
                activity.showToast(message);
            } else {
                if ("" != null && "".length() > 0) {
                    activity.showToast("");
                }
            }
        }
    }

}
