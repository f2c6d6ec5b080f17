package com.dormevio.model;

/**
 * Reply of upload, filled by Gson: the public url of the stored file.
 */
public class ImageUrl {
	private String url;

	public String getUrl() {
		return url;
	}
}
