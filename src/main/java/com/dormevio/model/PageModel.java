package com.dormevio.model;

/**
 * Reply of yellow_page/manage_url, filled by Gson: the yellow-page management page (web_url)
 * and the share links per platform.
 */
public class PageModel {
	private String web_url;
	private String weixin_web;
	private String qq_web;
	private String sina_web;
	private String renren_web;
	private String douban_web;
	private String kaixin_web;
	private String copy_web;

	public String getPageUrl() {
		return web_url;
	}

	public String getWeixinTag() {
		return weixin_web;
	}

	public String getQqTag() {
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
