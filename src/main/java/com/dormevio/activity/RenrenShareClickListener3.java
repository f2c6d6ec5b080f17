/*
 * Shares the published leaflet to Renren. It reads the link, title and image from preferences,
 * falling back to the activity's share fields when a key is missing.
 */
package com.dormevio.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;

class RenrenShareClickListener3 implements View.OnClickListener {

	final PublishLeafletEditActivity activity;

	RenrenShareClickListener3(PublishLeafletEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The variable title holds the link (renrentag, else shareUrl) and text holds the title,
		// so they are passed in swapped order below.
		String title = activity.prefs.getString(
				"renrentag", activity.shareUrl);
		String text = activity.prefs.getString(
				"share_title", activity.shareTitle);
		String pic = activity.prefs.getString(
				"share_image_url",
				activity.shareUrl);

		Renren.ShareParams sp = new Renren.ShareParams();
		sp.setTitle(text);
		sp.setUrl(title);
		sp.setImageUrl(pic);
		sp.setComment("");
		Platform renren = ShareSDK.getPlatform(Renren.NAME);
		// Drops any stored Renren account and clears cookies on authorization, so each share
		// starts a fresh sign-in.
		renren.removeAccount();
		ShareSDK.removeCookieOnAuthorize(true);
		renren.share(sp);
	}
}
