/*
 * Read-only profile of one customer, with one getter per field that returns the stored string
 * unchanged. The class has no setters, so the fields are set only by reflection, which matches
 * them by their exact names.
 */
package com.dormevio.model;

/**
 * A customer of customer_management/info_customer, filled by Gson.
 */
public class CustomerDetail {
	private String name;
	private String phone;
	private String gender;
	private String email;
	private String wechat;
	private String qq;
	/**
	 * group_id and group_name are separate fields; nothing here checks that they agree.
	 */
	private String group_id;
	private String group_name;
	private String address;
	private String company;
	private String job;
	private String avatar;
	private String remark;

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getGender() {
		return gender;
	}

	public String getEmail() {
		return email;
	}

	public String getWechat() {
		return wechat;
	}

	public String getQq() {
		return qq;
	}

	public String getGroupId() {
		return group_id;
	}

	public String getGroupName() {
		return group_name;
	}

	public String getAddress() {
		return address;
	}

	public String getCompany() {
		return company;
	}

	public String getJob() {
		return job;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getRemark() {
		return remark;
	}
}
