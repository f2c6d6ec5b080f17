package com.dormevio.model;

/**
 * Reply of yellow_page/yellow_web, filled by Gson: the user's yellow-page address.
 */
public class LinkUrl {
	private String url;

	public String getUrl() {
		return url;
	}
}
