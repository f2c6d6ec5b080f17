package com.dormevio.model;

import com.google.gson.annotations.SerializedName;

/**
 * A contact person. Gson fills it from the "contact" array of the leaflet detail replies and
 * from the "person" array of yellow_page/info; the screens also build it by hand. The QQ number
 * comes as "QQ" in leaflet contacts and as "qq" in yellow-page persons, so both keys fill one
 * field, which getQq and getQQ both read.
 */
public class BusinessCardContact {
	private String name;
	private String tel;
	private String landline;
	private String fax;
	private String mail;
	private String weixin;
	@SerializedName(value = "qq", alternate = {"QQ"})
	private String qq;
	private String if_business_card;
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getLandline() {
		return landline;
	}

	public void setLandline(String landline) {
		this.landline = landline;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getQq() {
		return qq;
	}

	public String getQQ() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setIfBusinessCard(String ifBusinessCard) {
		if_business_card = ifBusinessCard;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
