package com.dormevio.model;

import com.dormevio.view.SlideView;

/**
 * A notice of notice/index, filled by hand. slideView is the row view it is bound to.
 */
public class Notice {
	private String noticeId;
	private String title;
	private String detail;
	private String time;
	private SlideView slideView;

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public SlideView getSlideView() {
		return slideView;
	}

	public void setSlideView(SlideView slideView) {
		this.slideView = slideView;
	}
}
