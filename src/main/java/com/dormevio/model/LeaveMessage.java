package com.dormevio.model;

/**
 * A message left on a leaflet, from data/message, filled by Gson.
 */
public class LeaveMessage {
	private String id;
	private String name;
	private String title;
	private String time;
	private String content;
	private String status;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public String getStatus() {
		return status;
	}
}
