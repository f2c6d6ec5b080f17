/*
 * Mutable holder for one leaflet. Every value is a String or a list, all start as null, and
 * nothing is checked or converted when set. Setters store what they are given, so a list passed to
 * setContact, setContentList or setVoteList is shared with the caller, and later changes to it
 * show through the getter. Place data comes as separate id and name fields for province, city and
 * district, and nothing keeps a pair in step.
 */
package com.dormevio.model;

import java.util.ArrayList;

/**
 * A leaflet as the get_*_leaflets_info replies give it, filled by hand by the detail tasks.
 * contact holds the contact persons, contentList the products of a goods leaflet and voteList
 * the votes of a vote leaflet.
 */
public class Activity2 {
	private String logo;
	private String title;
	private String subtitle;
	private String image;
	private String label;
	private String summary;
	private String location;
	private String code;
	/**
	 * codeNum is held apart from code, and neither setter touches the other.
	 */
	private String codeNum;
	private String type;
	private String sortId;
	private String sortName;
	/**
	 * leafletsImage, image and logo are three independent fields, so setting one leaves the others
	 * as they were.
	 */
	private String leafletsImage;
	private String address;
	/**
	 * Set the id and the name together, because readers get whatever pair was last written, even
	 * if the two no longer match.
	 */
	private String provinceId;
	private String provinceName;
	private String cityId;
	private String cityName;
	private String districtId;
	private String districtName;
	/**
	 * Times stay raw strings with no parsing, so any format the source gives is kept as it is.
	 */
	private String time;
	private String endTime;
	private String chooseWay;
	/**
	 * fee is text, not a number, so no arithmetic or rounding happens here.
	 */
	private String fee;
	private String activityDes;
	/**
	 * contacts and contactTel are single strings, separate from the contact list below, and
	 * filling one does not fill the other.
	 */
	private String contacts;
	private String contactTel;
	/**
	 * Stays null until setContact is called, so readers must check for null before iterating.
	 */
	private ArrayList<BusinessCardContact> contact;
	/**
	 * Like contact, this list and voteList stay null until their setters run.
	 */
	private ArrayList<Product> contentList;
	private ArrayList<Vote> voteList;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCodeNum() {
		return codeNum;
	}

	public void setCodeNum(String codeNum) {
		this.codeNum = codeNum;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSortId() {
		return sortId;
	}

	public void setSortId(String sortId) {
		this.sortId = sortId;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getLeafletsImage() {
		return leafletsImage;
	}

	public void setLeafletsImage(String leafletsImage) {
		this.leafletsImage = leafletsImage;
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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getChooseWay() {
		return chooseWay;
	}

	public void setChooseWay(String chooseWay) {
		this.chooseWay = chooseWay;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getActivityDes() {
		return activityDes;
	}

	public void setActivityDes(String activityDes) {
		this.activityDes = activityDes;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getContactTel() {
		return contactTel;
	}

	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}

	public ArrayList<BusinessCardContact> getContact() {
		return contact;
	}

	/**
	 * Keeps the caller's list itself, not a copy.
	 */
	public void setContact(ArrayList<BusinessCardContact> contact) {
		this.contact = contact;
	}

	public ArrayList<Product> getContentList() {
		return contentList;
	}

	public void setContentList(ArrayList<Product> contentList) {
		this.contentList = contentList;
	}

	public ArrayList<Vote> getVoteList() {
		return voteList;
	}

	public void setVoteList(ArrayList<Vote> voteList) {
		this.voteList = voteList;
	}
}
