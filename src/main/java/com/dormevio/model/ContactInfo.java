/*
 * Write-only holder for a registrant's contact details: each setter stores its argument as given,
 * with no checks, and the class has no getters, so nothing in this class reads the values back.
 */
package com.dormevio.model;

/**
 * A registrant's contact details as the registrant screen receives them.
 */
public class ContactInfo {
	private String name;
	private String phone;
	private String email;
	private String tel;
	private String weixin;
	private String qq;
	private String fax;

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}
}
