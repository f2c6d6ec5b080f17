package com.dormevio.model;

import com.dormevio.view.SlideView;

/**
 * A customer row of customer_management/list_customer, filled by Gson. slideView is the row
 * view it is bound to, never part of the JSON.
 */
public class CustomerGroup {
	private String id;
	private String name;
	private String phone;
	private String email;
	private String wechat;
	private String image_url;
	private String group_name;
	private String num;
	private transient SlideView slideView;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}

	public String getWechat() {
		return wechat;
	}

	public String getImageUrl() {
		return image_url;
	}

	public String getGroupName() {
		return group_name;
	}

	public String getNum() {
		return num;
	}

	public SlideView getSlideView() {
		return slideView;
	}

	public void setSlideView(SlideView slideView) {
		this.slideView = slideView;
	}
}
