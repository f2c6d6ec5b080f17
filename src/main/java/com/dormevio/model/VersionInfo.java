package com.dormevio.model;

/**
 * Reply of sysnew, filled by Gson. update_type "1" means an update is offered.
 */
public class VersionInfo {
	private String update_type;
	private String version;
	private String description;
	private String download_url;

	public String getUpdateType() {
		return update_type;
	}

	public String getVersion() {
		return version;
	}

	public String getDescription() {
		return description;
	}

	public String getDownloadUrl() {
		return download_url;
	}
}
