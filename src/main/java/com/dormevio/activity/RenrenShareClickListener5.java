/*
 * Shares the current info page to Renren through ShareSDK, using a title, a link and an image URL.
 */
package com.dormevio.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;

//人人分享
final class RenrenShareClickListener5 implements android.view.View.OnClickListener {
	final RecommendInfoActivity activity;
	
	RenrenShareClickListener5(RecommendInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Each value is read from preferences and falls back to the activity's own share field
		// when the key is absent.
		String renrentag = activity.preferences.getString("renrentag", activity.shareTitleUrl);
		String share_title = activity.preferences.getString("share_title", activity.shareTitle);
		String share_image_url = activity.preferences.getString("share_image_url", activity.shareUrl);
		Renren.ShareParams sp = new Renren.ShareParams();
		sp.setTitle(share_title);
		sp.setUrl(renrentag);
		sp.setImageUrl(share_image_url);
		sp.setComment("");
		
		Platform renren = ShareSDK.getPlatform(Renren.NAME);
		// Any saved Renren account is removed, and cookie removal on authorize is switched on,
		// before the share is sent.
		renren.removeAccount();
		ShareSDK.removeCookieOnAuthorize(true);
		renren.share(sp);
	}
} ;
