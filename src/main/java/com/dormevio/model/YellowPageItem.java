package com.dormevio.model;

/**
 * A public yellow page of yellow_page/info_list, filled by Gson. profession is shown as the
 * subtitle and web_url is the page opened on tap.
 */
public class YellowPageItem {
	private String title;
	private String profession;
	private String address;
	private String image_url;
	private String web_url;

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return profession;
	}

	public String getAddress() {
		return address;
	}

	public String getIconUrl() {
		return image_url;
	}

	public String getUrl() {
		return web_url;
	}
}
