/*
 * Read-only holder that Gson fills by field name. With no setters, its values come only from the
 * reply, and getCardId returns the id key.
 */
package com.dormevio.model;

/**
 * An exchanged business card of data/change_business_card_each_other, filled by Gson.
 */
public class BusinessCard {
	private String id;
	private String name;
	private String title;
	private String date;
	private String avatar_url;
	private String url;

	public String getCardId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getAvatarUrl() {
		return avatar_url;
	}

	public String getUrl() {
		return url;
	}
}
