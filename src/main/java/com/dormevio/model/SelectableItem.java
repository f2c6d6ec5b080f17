package com.dormevio.model;

/**
 * A province, city, district or industry, filled by Gson from {"id","name"}; selected marks
 * the chosen row.
 */
public class SelectableItem {
	private String id;
	private String name;
	private boolean selected;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
