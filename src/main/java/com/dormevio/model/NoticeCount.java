package com.dormevio.model;

/**
 * Unread count of data/have_unread_messages, filled by Gson.
 */
public class NoticeCount {
	private String num;

	public String getNum() {
		return num;
	}
}
