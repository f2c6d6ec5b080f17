/*
 * Fills in the share content for whichever platform the one-key share menu is sharing to. The
 * platform name picks one stored link key: WechatMoments and Wechat both use weixintag, then come
 * qqtag, sinatag, renrentag, doubantag and kaixintag, and copytag covers every other platform.
 * Each branch takes the title from share_title and the picture from share_image_url. It puts the
 * chosen link in the text, title link and comment, and every branch except ShortMessage also puts
 * it in the url, so the shared message body is the address itself.
 */
package com.dormevio.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.sharesdk.douban.Douban;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 为每个平台分别定制分享内容
 */
public class ShareCustomizer implements ShareContentCustomizeCallback {

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		// Read afresh on each call from the default preferences of the platform's context, so
		// values committed there earlier are seen.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(platform.getContext());
		if (WechatMoments.NAME.equals(platform.getName())) {
			// Absent keys fall back to built-in defaults, and the link and the picture share the
			// same default address.
			String weixintag = prefs.getString("weixintag", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg");
			String share_title = prefs.getString("share_title", "示例应用");
			String share_image_url = prefs.getString("share_image_url", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg");
			paramsToShare.setTitle(share_title);
			paramsToShare.setText(weixintag);
			paramsToShare.setTitleUrl(weixintag);
			paramsToShare.setUrl(weixintag);
			// The picture comes from share_image_url in every branch, never from the platform
			// link.
			paramsToShare.setImageUrl(share_image_url); 
			paramsToShare.setComment(weixintag);
		} 
		else if (Wechat.NAME.equals(platform.getName())) {
			String weixintag = prefs.getString("weixintag", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg"); 
			String share_title = prefs.getString("share_title", "示例应用");
			String share_image_url = prefs.getString("share_image_url", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg");
			paramsToShare.setTitle(share_title);
			paramsToShare.setText(weixintag);
			paramsToShare.setTitleUrl(weixintag);
			paramsToShare.setUrl(weixintag);
			paramsToShare.setImageUrl(share_image_url);
			paramsToShare.setComment(weixintag);
		} 
		else if (QQ.NAME.equals(platform.getName())) {
			String qqtag = prefs.getString("qqtag", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg"); 
			String share_title = prefs.getString("share_title", "示例应用");
			String share_image_url = prefs.getString("share_image_url", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg");
			paramsToShare.setTitle(share_title);
			paramsToShare.setText(qqtag);
			paramsToShare.setTitleUrl(qqtag);
			paramsToShare.setUrl(qqtag);
			paramsToShare.setImageUrl(share_image_url);
			paramsToShare.setComment(qqtag);
		} 
		else if (SinaWeibo.NAME.equals(platform.getName())) {
			String sinatag = prefs.getString("sinatag", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg"); 
			String share_title = prefs.getString("share_title", "示例应用");
			String share_image_url = prefs.getString("share_image_url", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg");
			paramsToShare.setTitle(share_title); 
			paramsToShare.setText(sinatag);
			paramsToShare.setTitleUrl(sinatag);
			paramsToShare.setUrl(sinatag);
			paramsToShare.setImageUrl(share_image_url);
			paramsToShare.setComment(sinatag);
		} 
		else if (Renren.NAME.equals(platform.getName())) {
			String renrentag = prefs.getString("renrentag", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg"); 
			String share_title = prefs.getString("share_title", "示例应用");
			String share_image_url = prefs.getString("share_image_url", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg");
			paramsToShare.setTitle(share_title);
			paramsToShare.setText(renrentag);
			paramsToShare.setTitleUrl(renrentag);
			paramsToShare.setUrl(renrentag);
			paramsToShare.setImageUrl(share_image_url);
			paramsToShare.setComment(renrentag);
		} 
		else if (Douban.NAME.equals(platform.getName())) {
			String doubantag = prefs.getString("doubantag", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg"); 
			String share_title = prefs.getString("share_title", "示例应用");
			String share_image_url = prefs.getString("share_image_url", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg");
			paramsToShare.setTitle(share_title);
			paramsToShare.setText(doubantag);
			paramsToShare.setTitleUrl(doubantag);
			paramsToShare.setUrl(doubantag);
			paramsToShare.setImageUrl(share_image_url);
			paramsToShare.setComment(doubantag);
		} 
		else if (ShortMessage.NAME.equals(platform.getName())) {
			String kaixintag = prefs.getString("kaixintag", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg"); 
			String share_title = prefs.getString("share_title", "示例应用");
			String share_image_url = prefs.getString("share_image_url", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg");
			paramsToShare.setTitle(share_title);
			paramsToShare.setText(kaixintag);
			paramsToShare.setTitleUrl(kaixintag);
			paramsToShare.setImageUrl(share_image_url);
			paramsToShare.setComment(kaixintag);
		} else {
			String copytag = prefs.getString("copytag", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg"); 
			String share_title = prefs.getString("share_title", "示例应用");
			String share_image_url = prefs.getString("share_image_url", "http://share.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg");
			paramsToShare.setTitle(share_title);
			paramsToShare.setText(copytag);
			paramsToShare.setTitleUrl(copytag);
			paramsToShare.setUrl(copytag);
			paramsToShare.setImageUrl(share_image_url);
			paramsToShare.setComment(copytag);
			
		}
	}
}
