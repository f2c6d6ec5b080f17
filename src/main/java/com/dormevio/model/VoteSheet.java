package com.dormevio.model;

import java.util.ArrayList;

/**
 * Result of one vote of data/vote_analysis, filled by hand: the vote title and one point per
 * option. enabled marks the shown vote.
 */
public class VoteSheet {
	private String theme;
	private ArrayList<ChartPoint> voteData;
	private boolean enabled;

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public ArrayList<ChartPoint> getVoteData() {
		return voteData;
	}

	public void setVoteData(ArrayList<ChartPoint> voteData) {
		this.voteData = voteData;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
