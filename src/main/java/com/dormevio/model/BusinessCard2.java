/*
 * Read-only holder that Gson fills by matching field names to reply keys, so renaming a field such
 * as mobile_phone leaves it null without any error. Getters only read fields, and several pairs of
 * them return the same value. Province, city and district each arrive as an id and a name.
 */
package com.dormevio.model;

/**
 * The user's business card, filled by Gson from business_card/info. logo is the card image;
 * getTel, getMail and getLandline read the mobile phone, the email and the fixed phone.
 */
public class BusinessCard2 {
	private String name;
	private String company;
	private String position;
	private String mobile_phone;
	private String fixed_phone;
	private String fax;
	private String email;
	private String website;
	private String web_yellow;
	private String logo;
	private String webchat;
	/**
	 * business_card_qm is kept as the raw string the reply gives; nothing here reads into or
	 * checks it.
	 */
	private String business_card_qm;
	private String map;
	private String address;
	/**
	 * Both the id and the name come straight from the reply, and nothing here checks that they
	 * agree.
	 */
	private String province_id;
	private String province_name;
	private String city_id;
	private String city_name;
	private String district_id;
	private String district_name;

	public String getName() {
		return name;
	}

	public String getCompany() {
		return company;
	}

	public String getPosition() {
		return position;
	}

	public String getMobilePhone() {
		return mobile_phone;
	}

	public String getTel() {
		return mobile_phone;
	}

	public String getFixedPhone() {
		return fixed_phone;
	}

	public String getLandline() {
		return fixed_phone;
	}

	public String getFax() {
		return fax;
	}

	public String getEmail() {
		return email;
	}

	public String getMail() {
		return email;
	}

	public String getWebsite() {
		return website;
	}

	public String getWebYellow() {
		return web_yellow;
	}

	public String getCardImage() {
		return logo;
	}

	public String getWebchat() {
		return webchat;
	}

	public String getBusinessCardQm() {
		return business_card_qm;
	}

	public String getMap() {
		return map;
	}

	public String getAddress() {
		return address;
	}

	public String getProvinceId() {
		return province_id;
	}

	public String getProvinceName() {
		return province_name;
	}

	public String getCityId() {
		return city_id;
	}

	public String getCityName() {
		return city_name;
	}

	public String getDistrictId() {
		return district_id;
	}

	public String getDistrictName() {
		return district_name;
	}
}
