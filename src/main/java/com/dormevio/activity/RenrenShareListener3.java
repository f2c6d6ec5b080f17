/*
 * Share-button handler that posts the business card to Renren through ShareSDK. It reads the link,
 * title and image from preferences and falls back to the activity's fields when a key is absent.
 */
package com.dormevio.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;

class RenrenShareListener3 implements View.OnClickListener {
	final ManageBusinesscardActivity activity;
	
	RenrenShareListener3(ManageBusinesscardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String renrentag = activity.prefs.getString("renrentag", activity.shareUrl);
		String share_title = activity.prefs.getString("share_title", activity.shareTitle);
		String share_image_url = activity.prefs.getString("share_image_url", activity.shareImageUrl);
    	
		Renren.ShareParams sp = new Renren.ShareParams();
		sp.setTitle(share_title);
		sp.setUrl(renrentag);
		sp.setImageUrl(share_image_url);  
		sp.setComment("");
		
		Platform renren = ShareSDK.getPlatform(Renren.NAME);
		// Drops any stored Renren account and asks ShareSDK to clear cookies on authorize, so each
		// share starts without the previous login.
		renren.removeAccount();
		ShareSDK.removeCookieOnAuthorize(true);
		//分享
		renren.share(sp);
	}
}
