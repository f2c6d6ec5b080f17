/*
 * Read-only record of one registrant: the class has no setters or constructor, so its fields are
 * set only by reflection, and each getter returns its field unchanged, or null when the reply
 * lacked that key.
 */
package com.dormevio.model;

/**
 * A registrant of data/activity_registration, filled by Gson. tax is the fax number.
 */
public class Contact {
	private String id;
	private String name;
	private String tel;
	private String landline;
	private String tax;
	private String mail;
	private String qq;
	private String weixin;
	private String time;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTel() {
		return tel;
	}

	public String getLandline() {
		return landline;
	}

	public String getTax() {
		return tax;
	}

	public String getMail() {
		return mail;
	}

	public String getQq() {
		return qq;
	}

	public String getWeixin() {
		return weixin;
	}

	public String getTime() {
		return time;
	}
}
