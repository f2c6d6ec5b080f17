package com.dormevio.model;

/**
 * Share links returned by business_card/manage and yellow_page/manage, filled by Gson.
 * getExtraTag reads the QQ link.
 */
public class PublishResult {
	private String weixin_web;
	private String qq_web;
	private String sina_web;
	private String renren_web;
	private String douban_web;
	private String kaixin_web;
	private String copy_web;

	public String getWeixinTag() {
		return weixin_web;
	}

	public String getQqTag() {
		return qq_web;
	}

	public String getExtraTag() {
		return qq_web;
	}

	public String getSinaTag() {
		return sina_web;
	}

	public String getRenrenTag() {
		return renren_web;
	}

	public String getDoubanTag() {
		return douban_web;
	}

	public String getKaixinTag() {
		return kaixin_web;
	}

	public String getCopyTag() {
		return copy_web;
	}
}
