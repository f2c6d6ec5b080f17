package com.dormevio.model;

/**
 * One point of a chart: the label on the x axis and the value.
 */
public class ChartPoint {
	private String xData;
	private String yData;

	public String getXData() {
		return xData;
	}

	public void setXData(String xData) {
		this.xData = xData;
	}

	public String getYData() {
		return yData;
	}

	public void setYData(String yData) {
		this.yData = yData;
	}
}
