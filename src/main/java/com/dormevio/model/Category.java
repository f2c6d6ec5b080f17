package com.dormevio.model;

/**
 * A leaflet category, filled by Gson from {"sortID","sortname","sort_image"}. getName reads
 * the category name too; selected marks the chosen row.
 */
public class Category {
	private String sortID;
	private String sortname;
	private String sort_image;
	private boolean selected;

	public String getSortId() {
		return sortID;
	}

	public void setSortId(String sortID) {
		this.sortID = sortID;
	}

	public String getSortName() {
		return sortname;
	}

	public String getName() {
		return sortname;
	}

	public void setSortName(String sortname) {
		this.sortname = sortname;
	}

	public String getSortImage() {
		return sort_image;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
