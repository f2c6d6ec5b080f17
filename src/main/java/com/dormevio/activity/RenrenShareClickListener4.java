/*
 * On click, shares a link to Renren through ShareSDK. The title, URL and image come from shared
 * preferences, and the activity's own fields are used when a key is absent.
 */
package com.dormevio.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;

class RenrenShareClickListener4 implements View.OnClickListener {
    final PublishYellowPageActivity activity;

    RenrenShareClickListener4(PublishYellowPageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // "renrentag" is written by YellowPageShareTagCallback, so until that succeeds
        // shareTitleUrl is used instead.
        String shareUrl = this.activity.prefs.getString("renrentag", this.activity.shareTitleUrl);
        String title = this.activity.prefs.getString("share_title", this.activity.shareTitle);
        String thumb = this.activity.prefs.getString("share_image_url", this.activity.shareImageUrl);
        Renren.ShareParams sp = new Renren.ShareParams();
        sp.setTitle(title);
        sp.setUrl(shareUrl);
        sp.setImageUrl(thumb);
        sp.setComment("");
        Platform renren = ShareSDK.getPlatform(Renren.NAME);
        // Any stored account is removed before sharing, so the share does not reuse a previously
        // saved authorization.
        renren.removeAccount();
        ShareSDK.removeCookieOnAuthorize(true);
        renren.share(sp);
    }
}
