package com.dormevio.model;

import com.dormevio.view.SlideView;

/**
 * A customer group of customer_management/group_list, filled by hand. chosen marks the picked
 * group and slideView is the row view it is bound to.
 */
public class ContactGroup {
	private String groupId;
	private String groupName;
	private String num;
	private boolean chosen;
	private SlideView slideView;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public boolean isChosen() {
		return chosen;
	}

	public void setChosen(boolean chosen) {
		this.chosen = chosen;
	}

	public SlideView getSlideView() {
		return slideView;
	}

	public void setSlideView(SlideView slideView) {
		this.slideView = slideView;
	}
}
