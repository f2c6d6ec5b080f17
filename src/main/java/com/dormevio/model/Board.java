package com.dormevio.model;

/**
 * A public business card of business_card/info_list, filled by Gson. d() gives the page url.
 */
public class Board {
	private String title;
	private String subtitle;
	private String contact;
	private String image_url;
	private String web_url;

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getContact() {
		return contact;
	}

	public String getImageUrl() {
		return image_url;
	}

	public String d() {
		return web_url;
	}
}
