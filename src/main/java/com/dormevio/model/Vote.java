package com.dormevio.model;

import java.util.ArrayList;

/**
 * A vote of a vote leaflet. label holds the options as JSON text, e.g. ["A","B"];
 * chooseType is "1" or "2".
 */
public class Vote {
	private String title;
	private String chooseType;
	private String label;
	private ArrayList<VoteOption> options;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getChooseType() {
		return chooseType;
	}

	public void setChooseType(String chooseType) {
		this.chooseType = chooseType;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setOptions(ArrayList<VoteOption> options) {
		this.options = options;
	}
}
