package com.dormevio.model;

import java.util.ArrayList;

/**
 * Statistics of a card, yellow page or leaflet, filled by hand from {"notice","time",
 * "formFirst","formSecongd"}. getCount reads notice and getChartData reads formFirst.
 */
public class Survey {
	private String notice;
	private String time;
	private ArrayList<ChartPoint> formFirst;
	private ArrayList<SurveyRow> formSecond;

	public String getCount() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public ArrayList<ChartPoint> getFormFirst() {
		return formFirst;
	}

	public ArrayList<ChartPoint> getChartData() {
		return formFirst;
	}

	public void setFormFirst(ArrayList<ChartPoint> formFirst) {
		this.formFirst = formFirst;
	}

	public ArrayList<SurveyRow> getFormSecond() {
		return formSecond;
	}

	public void setFormSecond(ArrayList<SurveyRow> formSecond) {
		this.formSecond = formSecond;
	}
}
