package com.dormevio.model;

/**
 * Reply of not_disturb/get_date, filled by Gson, with the keys not_disturb/upload_date sends:
 * is_receive and is_disturb ("1" on, "2" off), start_time and end_time (HH:mm).
 */
public class AlertSettingInfo {
	private String is_receive;
	private String is_disturb;
	private String start_time;
	private String end_time;

	public String getIsReceive() {
		return is_receive;
	}

	public String getIsDisturb() {
		return is_disturb;
	}

	public String getStartTime() {
		return start_time;
	}

	public String getEndTime() {
		return end_time;
	}
}
