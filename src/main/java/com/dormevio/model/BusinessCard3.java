/*
 * Mutable holder for the user's yellow page, built through its setters and with no Gson
 * annotations, so field names need not match reply keys. Image, card, tag and contacts each have
 * two getters that return the same field, so callers may read them under either name. All fields
 * start null, and setContacts stores the caller's list itself.
 */
package com.dormevio.model;

import java.util.ArrayList;

/**
 * The user's yellow page, filled by hand from yellow_page/info. card is the if_business_card
 * flag, tag the "biaoqian" text and contacts the "person" list.
 */
public class BusinessCard3 {
	private String company;
	private String logo;
	private String license;
	private String businessId;
	private String businessName;
	private String companyIntro;
	private String image;
	private String address;
	/**
	 * Province, city and district ids and names have separate setters, so callers must set each
	 * pair together.
	 */
	private String provinceId;
	private String provinceName;
	private String cityId;
	private String cityName;
	private String districtId;
	private String districtName;
	/**
	 * map is stored as given, with no parsing.
	 */
	private String map;
	private String card;
	private String tag;
	/**
	 * The same list instance the caller passed to setContacts, so adding to a list read from here
	 * changes this object too.
	 */
	private ArrayList<BusinessCardContact> contacts;

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getCompanyIntro() {
		return companyIntro;
	}

	public void setCompanyIntro(String companyIntro) {
		this.companyIntro = companyIntro;
	}

	public String getImage() {
		return image;
	}

	/**
	 * Alias of getImage; both read image, so setImage changes what both return.
	 */
	public String getImages() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getMap() {
		return map;
	}

	public void setMap(String map) {
		this.map = map;
	}

	public String getCard() {
		return card;
	}

	/**
	 * Alias of getCard with no setter of its own; setCard fills both.
	 */
	public String getIfBusinessCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * Alias of getTag, backed by the same field.
	 */
	public String getTags() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public ArrayList<BusinessCardContact> getContacts() {
		return contacts;
	}

	/**
	 * Alias of getContacts, which returns null until setContacts is called.
	 */
	public ArrayList<BusinessCardContact> getPersons() {
		return contacts;
	}

	public void setContacts(ArrayList<BusinessCardContact> contacts) {
		this.contacts = contacts;
	}
}
