/*
 * Click handler that shares the yellow page to Renren through ShareSDK. Link, title and image come
 * from shared preferences first, falling back to the activity's fields when a key is absent.
 * Before sharing, the stored Renren account is removed and removeCookieOnAuthorize is set to true.
 */
package com.dormevio.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;

/**
 * 功能描述：分享到人人网
 */

class RenrenShareListener2 implements View.OnClickListener {

    final ManageYellowPageActivity activity;

    RenrenShareListener2(ManageYellowPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // The link is the "renrentag" value that YellowPageShareCallback writes after loading
        // share data.
        String shareTitleUrl = activity.preferences.getString("renrentag", activity.shareUrl);
        String shareTitle = activity.preferences.getString("share_title", activity.shareTitle);
        String shareImageUrl = activity.preferences.getString("share_image_url", activity.shareImageUrl);
        Renren.ShareParams share = new Renren.ShareParams();
        share.setTitle(shareTitle);
        share.setUrl(shareTitleUrl);
        share.setImageUrl(shareImageUrl);
        share.setComment("");
        Platform weibo = ShareSDK
                .getPlatform(Renren.NAME);
        weibo.removeAccount();
        ShareSDK.removeCookieOnAuthorize(true);
        weibo.share(share);
    }
}
