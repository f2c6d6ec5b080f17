/*
 * Read-only record of one leaflet, with one getter per field that returns the string unchanged.
 * Counts, badges and dates are all kept as strings, so callers must parse any number themselves
 * and handle null for a missing key. image and image_url are separate fields with separate
 * getters.
 */
package com.dormevio.model;

/**
 * One of the user's leaflets in leaflets/my_leaflets_list, filled by Gson. The *_web keys are
 * the share links per platform.
 */
public class Leaflet {
	private String id;
	private String title;
	private String name;
	private String image;
	private String image_url;
	private String share_image_url;
	private String summary;
	private String status;
	private String use_tag;
	private String type;
	private String time;
	/**
	 * expiry and validity are two independent fields; the class does not relate them.
	 */
	private String expiry;
	private String validity;
	private String order_badge;
	private String registration_badge;
	private String extra_badge;
	private String message_count;
	private String registration_count;
	private String vote_count;
	/**
	 * Field names must stay as they are, because reflection matches them to the reply's keys:
	 * renaming weixin_web would leave it null.
	 */
	private String weixin_web;
	private String qq_web;
	private String sina_web;
	private String renren_web;
	private String douban_web;
	private String kaixin_web;
	private String copy_web;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getImageUrl() {
		return image_url;
	}

	public String getShareImageUrl() {
		return share_image_url;
	}

	public String getSummary() {
		return summary;
	}

	public String getStatus() {
		return status;
	}

	public String getUseTag() {
		return use_tag;
	}

	public String getType() {
		return type;
	}

	public String getTime() {
		return time;
	}

	public String getExpiry() {
		return expiry;
	}

	public String getValidity() {
		return validity;
	}

	public String getOrderBadge() {
		return order_badge;
	}

	public String getRegistrationBadge() {
		return registration_badge;
	}

	public String getExtraBadge() {
		return extra_badge;
	}

	public String getMessageCount() {
		return message_count;
	}

	public String getRegistrationCount() {
		return registration_count;
	}

	public String getVoteCount() {
		return vote_count;
	}

	/**
	 * Returns weixin_web; this getter and the next six end in Url although their fields end in
	 * _web.
	 */
	public String getWeixinUrl() {
		return weixin_web;
	}

	public String getQqUrl() {
		return qq_web;
	}

	public String getSinaUrl() {
		return sina_web;
	}

	public String getRenrenUrl() {
		return renren_web;
	}

	public String getDoubanUrl() {
		return douban_web;
	}

	public String getKaixinUrl() {
		return kaixin_web;
	}

	public String getCopyUrl() {
		return copy_web;
	}
}
