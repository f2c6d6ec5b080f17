package com.dormevio.model;

/**
 * Reply of the leaflet add/edit calls, filled by Gson. The *_web keys are the share links per
 * platform, read both as tags and as urls; copy_web is also the share url. id is the leaflet id.
 */
public class PublishResult2 {
	private String weixin_web;
	private String qq_web;
	private String sina_web;
	private String renren_web;
	private String douban_web;
	private String kaixin_web;
	private String copy_web;
	private String id;

	public String getWeixinTag() {
		return weixin_web;
	}

	public String getWeixinUrl() {
		return weixin_web;
	}

	public String getQqTag() {
		return qq_web;
	}

	public String getQqUrl() {
		return qq_web;
	}

	public String getSinaTag() {
		return sina_web;
	}

	public String getSinaUrl() {
		return sina_web;
	}

	public String getRenrenTag() {
		return renren_web;
	}

	public String getRenrenUrl() {
		return renren_web;
	}

	public String getDoubanTag() {
		return douban_web;
	}

	public String getDoubanUrl() {
		return douban_web;
	}

	public String getKaixinTag() {
		return kaixin_web;
	}

	public String getKaixinUrl() {
		return kaixin_web;
	}

	public String getCopyTag() {
		return copy_web;
	}

	public String getCopyUrl() {
		return copy_web;
	}

	public String getShareUrl() {
		return copy_web;
	}


	public String getPublishId() {
		return id;
	}
}
