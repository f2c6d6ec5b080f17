/*
 * Shares a link to Renren through ShareSDK when its view is clicked. The URL, title and image come
 * from the activity's preferences, falling back to the activity's own fields when a key is absent.
 */
package com.dormevio.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;

class ShareClickListener implements View.OnClickListener {

	final ManageLeafletActivity activity;
	
	ShareClickListener(ManageLeafletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String shareUrl = activity.prefs.getString("renrentag", activity.shareUrl);
		String shareTitle = activity.prefs.getString("share_title", activity.shareTitle);
		String shareImageUrl = activity.prefs.getString("share_image_url", activity.shareImageUrl);
		Renren.ShareParams sp = new Renren.ShareParams();
		sp.setTitle(shareTitle);
		sp.setUrl(shareUrl);
		sp.setImageUrl(shareImageUrl);
		sp.setComment("");
		Platform renren = ShareSDK.getPlatform(Renren.NAME);
		// The stored Renren account is removed and authorization cookies are dropped, so each
		// share asks the user to authorize again.
		renren.removeAccount();
		ShareSDK.removeCookieOnAuthorize(true);
		// 执行图文分享
		renren.share(sp);
	}

}
