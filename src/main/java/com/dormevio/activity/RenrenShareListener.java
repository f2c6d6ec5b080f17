/*
 * Click handler that shares to Renren through ShareSDK. It takes the title, link and image URL
 * from saved preferences and falls back to the activity's own fields when a key is absent.
 */
package com.dormevio.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;

class RenrenShareListener implements View.OnClickListener {

	final ManageBusinesscardEditActivity activity;
	
	RenrenShareListener(ManageBusinesscardEditActivity manageBusinesscardEditActivity) {
		activity = manageBusinesscardEditActivity;
	}

	@Override
	public void onClick(View v) {
        final String shareTitleUrl = activity.prefs.getString("renrentag", activity.shareTitleUrl);
        final String shareTitle = activity.prefs.getString("share_title", activity.shareTitle);
        final String shareImageUrl = activity.prefs.getString("share_image_url", activity.shareImageUrl);
        
        Renren.ShareParams sp = new Renren.ShareParams();
        sp.setTitle(shareTitle);
        sp.setUrl(shareTitleUrl);
        sp.setImageUrl(shareImageUrl);
        sp.setComment("");
        Platform plat = ShareSDK.getPlatform(Renren.NAME);
        // The platform's stored account is dropped and cookies are set to be removed on authorize,
        // so the share starts from a fresh authorization.
        plat.removeAccount();
        ShareSDK.removeCookieOnAuthorize(true);
        plat.share(sp);
	}

}
