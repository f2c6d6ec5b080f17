package com.dormevio.model;

/**
 * One row of the second statistics chart: the label and the values of series B and C.
 */
public class SurveyRow {
	private String xData;
	private String seriesB;
	private String seriesC;

	public String getXData() {
		return xData;
	}

	public void setXData(String xData) {
		this.xData = xData;
	}

	public String getSeriesB() {
		return seriesB;
	}

	public void setSeriesB(String seriesB) {
		this.seriesB = seriesB;
	}

	public String getSeriesC() {
		return seriesC;
	}

	public void setSeriesC(String seriesC) {
		this.seriesC = seriesC;
	}
}
