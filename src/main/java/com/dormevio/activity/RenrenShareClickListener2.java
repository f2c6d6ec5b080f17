/*
 * Shares a page to Renren through ShareSDK. The link, title and image come from saved preferences,
 * falling back to the activity's own share fields when a key is absent.
 */
package com.dormevio.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;

class RenrenShareClickListener2 implements View.OnClickListener {
	private final PublishBusinesscardActivity owner;

	RenrenShareClickListener2(PublishBusinesscardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String share_url = owner.preferences.getString("renrentag", owner.shareTitleUrl);
		String share_title = owner.preferences.getString("share_title", owner.shareTitle);
		String share_image_url = owner.preferences.getString("share_image_url", owner.shareImageUrl);

		Renren.ShareParams sp = new Renren.ShareParams();
		sp.setTitle(share_title);
		sp.setUrl(share_url);
		sp.setImageUrl(share_image_url);
		sp.setComment("");

		Platform renren = ShareSDK.getPlatform(Renren.NAME);
		// The stored account is removed and cookies are cleared on authorize, so the share does
		// not reuse a previous account's saved authorization.
		renren.removeAccount();
		ShareSDK.removeCookieOnAuthorize(true);
		renren.share(sp);
	}
}
