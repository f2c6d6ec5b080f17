package com.dormevio.model;

/**
 * Reply of user/login, filled by Gson: the user id and the session token.
 */
public class LoginToken {
	private String uid;
	private String token;

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}
}
