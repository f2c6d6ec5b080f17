package com.dormevio.model;

/**
 * One option of a vote.
 */
public class VoteOption {
	private String option;

	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}
}
