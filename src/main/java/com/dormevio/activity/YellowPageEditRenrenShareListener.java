/*
 * Click handler that shares the edited yellow page to Renren through ShareSDK, reading link, title
 * and image from shared preferences with the activity's fields as fallbacks, and removing the
 * stored Renren account and setting removeCookieOnAuthorize before sharing.
 */
package com.dormevio.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;

/**
 * 功能描述：分享到人人网
 */

class YellowPageEditRenrenShareListener implements View.OnClickListener {

    final ManageYellowPageEditActivity activity;

    YellowPageEditRenrenShareListener(ManageYellowPageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // "renrentag" is written by YellowPagePublishCallback after a publish that returns a
        // Renren tag; until then the activity's shareTitleUrl is used.
        String shareTitleUrl = this.activity.prefs.getString("renrentag", this.activity.shareTitleUrl);
        String shareTitle = this.activity.prefs.getString("share_title", this.activity.shareTitle);
        String shareImageUrl = this.activity.prefs.getString("share_image_url", this.activity.shareUrl);
        Renren.ShareParams share = new Renren.ShareParams();
        share.setTitle(shareTitle);
        share.setUrl(shareTitleUrl);
        share.setImageUrl(shareImageUrl);
        share.setComment("");
        Platform weibo = ShareSDK.getPlatform(Renren.NAME);
        weibo.removeAccount();
        ShareSDK.removeCookieOnAuthorize(true);
        weibo.share(share);

    }
}
