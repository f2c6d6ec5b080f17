/*
 * Shares to Renren through ShareSDK with a title, a URL and an image URL read from activity.prefs.
 * Each value falls back to the activity's own field when its key is absent.
 */
package com.dormevio.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;

class RenrenShareClickListener implements View.OnClickListener {

	final ManageLeafletEditActivity activity;

	RenrenShareClickListener(final ManageLeafletEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		String url = activity.prefs.getString("renrentag", activity.shareUrl);
		String shareTitle = activity.prefs.getString("share_title", activity.shareTitle);
		String imageUrl = activity.prefs.getString("share_image_url", activity.shareImageUrl);

		Renren.ShareParams sp = new Renren.ShareParams();
		sp.setTitle(shareTitle);
		sp.setUrl(url);
		sp.setImageUrl(imageUrl);
		sp.setComment("");
		// removeAccount drops the stored Renren authorization, and cookie removal on authorize is
		// switched on, before share is called.
		Platform weibo = ShareSDK.getPlatform(Renren.NAME);
		weibo.removeAccount();
		ShareSDK.removeCookieOnAuthorize(true);
		weibo.share(sp);
	}

}
