package com.dormevio.model;

/**
 * A buyer of data/goods_order_list, filled by Gson. tag_id is the order id.
 */
public class Customer {
	private String tag_id;
	private String name;
	private String phone;
	private String title;
	private String subtitle;
	private String detail;
	private String remark;

	public String getTagId() {
		return tag_id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getDetail() {
		return detail;
	}

	public String getRemark() {
		return remark;
	}
}
